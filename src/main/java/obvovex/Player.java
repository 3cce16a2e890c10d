package obvovex;

/**
 * One of the squad's four players; the card shows its name on the player's row.
 */
public class Player {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
