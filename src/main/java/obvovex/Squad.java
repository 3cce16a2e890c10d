package obvovex;

/**
 * The squad that a caller hands the card; the card shows its name in the title.
 */
public class Squad {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
