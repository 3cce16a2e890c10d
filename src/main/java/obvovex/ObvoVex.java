/*
 * Builds a squad score card for a JavaFX screen. The constructor loads an FXML layout with this
 * VBox as both root and controller, then init wires the injected controls together. Each of the
 * four kill fields and the final-position field is paired with a minus and a plus button through
 * the buttons' user data, and one handler per direction edits whichever field the clicked button
 * carries. Text changes in those fields drive listeners that keep killPoints and
 * squadPositionPoints current, and squadTotalPoints is bound to their sum, which the total label
 * shows with a " pts" suffix. The squad name label is bound to the in-game position and squad name
 * properties, so their setters update the card with no further calls.
 */
package obvovex;

import java.io.IOException;

import javafx.beans.property.DoubleProperty;
import javafx.beans.property.IntegerProperty;
import javafx.beans.property.SimpleDoubleProperty;
import javafx.beans.property.SimpleIntegerProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.beans.value.ChangeListener;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;

import masktextfield.MaskTextField;

public class ObvoVex extends VBox {

    /**
     * Starts as a blank Squad, and getSquad and toString return it until setSquad replaces it.
     */
    private Squad squad = new Squad();

    private Player player1 = new Player();
    private Player player2 = new Player();
    private Player player3 = new Player();
    private Player player4 = new Player();

    private String cardID = "";

    /**
     * Feeds the squadName label binding made in init, so the card first reads "0 - Squad Name".
     */
    private StringProperty pSquadName = new SimpleStringProperty("Squad Name");
    private IntegerProperty pSquadPositionInGame = new SimpleIntegerProperty(0);

    /**
     * killPoints and squadPositionPoints are written only by the listeners in init, and
     * squadTotalPoints is bound to their sum, so it must not be set directly.
     */
    IntegerProperty killPoints = new SimpleIntegerProperty(0);
    IntegerProperty squadPositionPoints = new SimpleIntegerProperty(0);
    IntegerProperty squadTotalPoints = new SimpleIntegerProperty(0);

    /**
     * Bound to the logo's fit size at the start of init; SetCardWidth and SetCardHeight do not
     * change these values.
     */
    private DoubleProperty cardWidth = new SimpleDoubleProperty(180.0);
    private DoubleProperty cardHeight = new SimpleDoubleProperty(150.0);

    @FXML
    private ImageView squadLogo;

    @FXML
    private Label playerName1;

    @FXML
    private MaskTextField killsPlayer1;

    @FXML
    private Label playerName2;

    @FXML
    private MaskTextField killsPlayer2;

    @FXML
    private Label playerName3;

    @FXML
    private MaskTextField killsPlayer3;

    @FXML
    private Label playerName4;

    @FXML
    private MaskTextField killsPlayer4;

    @FXML
    private Label totalPoints;

    @FXML
    private Button minusPlayer1;

    @FXML
    private Button plusPlayer1;

    @FXML
    private Button minusPlayer2;

    @FXML
    private Button plusPlayer2;

    @FXML
    private Button minusPlayer3;

    @FXML
    private Button plusPlayer3;

    @FXML
    private Button minusPlayer4;

    @FXML
    private Button plusPlayer4;

    @FXML
    private Button minusSquadPosition;

    @FXML
    private Button plusSquadPosition;

    @FXML
    private StackPane squadLogoPane;

    @FXML
    private Label squadName;

    @FXML
    private MaskTextField squadFinalPosition;

    @FXML
    private VBox cardContainer;

    public ObvoVex() {
        FXMLLoader fxmlLoader = new FXMLLoader(getClass().getResource("ObvoVexFXML.fxml"));
        fxmlLoader.setRoot(this);
        fxmlLoader.setController(this);

        try {
            // init must run after load, because it uses the @FXML fields that load injects; a load
            // failure is rethrown unchecked, so the constructor declares no checked exception.
            fxmlLoader.load();
            init();
        } catch (IOException exception) {
            throw new RuntimeException(exception);
        }
    }

    public DoubleProperty cardWidthProperty() {
        return this.cardWidth;
    }

    public DoubleProperty cardHeightProperty() {
        return this.cardHeight;
    }

    /**
     * Sets only the container's maximum width, not cardWidth, so the logo's fit size is not
     * changed by this call.
     */
    public void SetCardWidth(double width) {
        cardContainer.setMaxWidth(width);
    }

    public void SetCardHeight(double height) {
        cardContainer.setMaxHeight(height);
    }

    public String getCardID() {
        return cardID;
    }

    public void setCardID(String cardID) {
        this.cardID = cardID;
    }

    public int getSquadInGamePosition() {
        return pSquadPositionInGame.get();
    }

    public void setSquadInGamePosition(int squadInGamePosition) {
        pSquadPositionInGame.set(squadInGamePosition);
    }

    /**
     * Passing null throws here at getName. The label updates through its binding to pSquadName.
     */
    public void setSquad(Squad squad) {
        this.squad = squad;
        pSquadName.set(this.squad.getName());
    }

    public Squad getSquad() {
        return this.squad;
    }

    /**
     * The label takes the name as it is at this call and is not bound to the player, so setPlayer
     * must run again to show a new name.
     */
    public void setPlayer1(Player player) {
        player1 = player;
        playerName1.textProperty().set(player1.getName());
    }

    public Player getPlayer1() {
        return this.player1;
    }

    public void setPlayer2(Player player) {
        player2 = player;
        playerName2.textProperty().set(player2.getName());
    }

    public Player getPlayer2() {
        return this.player2;
    }

    public void setPlayer3(Player player) {
        player3 = player;
        playerName3.textProperty().set(player3.getName());
    }

    public Player getPlayer3() {
        return this.player3;
    }

    public void setPlayer4(Player player) {
        player4 = player;
        playerName4.textProperty().set(player4.getName());
    }

    public Player getPlayer4() {
        return this.player4;
    }

    public Image getSquadLogo() {
        return squadLogo.getImage();
    }

    public void setSquadLogo(Image image) {
        squadLogo.setImage(image);
    }

    /**
     * parseInt throws NumberFormatException if the field is empty or holds anything other than an
     * integer.
     */
    public int getKillsPlayer1() {
        return Integer.parseInt(killsPlayer1.getText());
    }

    public void setKillsPlayer1(int killsNumber) {
        killsPlayer1.setText(String.valueOf(killsNumber));
    }

    public int getKillsPlayer2() {
        return Integer.parseInt(killsPlayer2.getText());
    }

    public void setKillsPlayer2(int killsNumber) {
        killsPlayer2.setText(String.valueOf(killsNumber));
    }

    public int getKillsPlayer3() {
        return Integer.parseInt(killsPlayer3.getText());
    }

    public void setKillsPlayer3(int killsNumber) {
        killsPlayer3.setText(String.valueOf(killsNumber));
    }

    public int getKillsPlayer4() {
        return Integer.parseInt(killsPlayer4.getText());
    }

    public void setKillsPlayer4(int killsNumber) {
        killsPlayer4.setText(String.valueOf(killsNumber));
    }

    /**
     * Like the kill getters, this parses the field text and throws on empty or non-numeric text.
     */
    public int getSquadFinalPosition() {
        return Integer.parseInt(squadFinalPosition.getText());
    }

    public int getSquadPositionPoints() {
        return squadPositionPoints.get();
    }

    public void setSquadFinalPosition(int finalPosition) {
        squadFinalPosition.setText(String.valueOf(finalPosition));
    }

    public int getSquadTotalPoints() {
        return squadTotalPoints.get();
    }

    @FXML
    private void handleMinusAction(ActionEvent event) {
        Button button = (Button) event.getSource();
        // init stores each kill field, or the final-position field, as the user data of its two
        // buttons; a button without it would make field null here.
        MaskTextField field = (MaskTextField) button.getUserData();

        int kills = Integer.valueOf(field.getText());
        // Nothing here bounds the count, so 0 becomes -1. Setting the text fires that field's
        // listener, which updates the points.
        kills--;

        field.setText(String.valueOf(kills));
    }

    @FXML
    private void handlePlusAction(ActionEvent event) {
        Button button = (Button) event.getSource();
        MaskTextField field = (MaskTextField) button.getUserData();

        int kills = Integer.valueOf(field.getText());
        // Used by the squad position plus button too, so the final position rises by one and its
        // points are looked up again.
        kills++;

        field.setText(String.valueOf(kills));
    }

    public void init() {

        // These two bindings are replaced at the end of init.
        squadLogo.fitWidthProperty().bind(this.cardWidth);
        squadLogo.fitHeightProperty().bind(this.cardHeight);

        // Associate the kills fields to its correspondent buttons so when any "+" or "-" button is clicked, its
        // correspondent kill field is modified also
        minusPlayer1.setUserData(killsPlayer1);
        plusPlayer1.setUserData(killsPlayer1);

        minusPlayer2.setUserData(killsPlayer2);
        plusPlayer2.setUserData(killsPlayer2);

        minusPlayer3.setUserData(killsPlayer3);
        plusPlayer3.setUserData(killsPlayer3);

        minusPlayer4.setUserData(killsPlayer4);
        plusPlayer4.setUserData(killsPlayer4);

        // The position buttons share the kill handlers, so they step the final position by one in
        // the same way.
        minusSquadPosition.setUserData(squadFinalPosition);
        plusSquadPosition.setUserData(squadFinalPosition);

        // Create listeners for kills and squad points, every time any field gets modified, the squad total points get
        // recalculated
        ChangeListener<String> killsListener = (observable, oldValue, newValue) -> {
            // An empty field counts as 0 kills; other text that is not an integer, old or new,
            // throws here and the total is left unchanged.
            killPoints.set(killPoints.get() + ((newValue.isEmpty() ? 0 : Integer.valueOf(newValue))
                    - (oldValue.isEmpty() ? 0 : Integer.valueOf(oldValue))));
        };

        // The one listener serves all four fields and adds only the change: a field going from "3"
        // to "5" adds 2 to killPoints. killPoints therefore equals the sum of the fields only if
        // it matched their text when the listener was attached.
        killsPlayer1.textProperty().addListener(killsListener);
        killsPlayer2.textProperty().addListener(killsListener);
        killsPlayer3.textProperty().addListener(killsListener);
        killsPlayer4.textProperty().addListener(killsListener);

        ChangeListener<String> squadPositionListener = (observable, oldValue, newValue) -> {
            // Empty or non-integer text throws here, and squadPositionPoints keeps its last value.
            int value = Integer.valueOf(newValue);

            // Places 3 to 10 give 11 minus the place, so place 4 gives 7, while place 1 gives 12
            // and place 2 gives 9. Any place outside 1 to 12 matches no case and leaves the points
            // unchanged.
            switch (value) {
                case 1:
                    squadPositionPoints.set(12);
                    break;
                case 2:
                    squadPositionPoints.set(9);
                    break;
                case 3:
                    squadPositionPoints.set(8);
                    break;
                case 4:
                    squadPositionPoints.set(7);
                    break;
                case 5:
                    squadPositionPoints.set(6);
                    break;
                case 6:
                    squadPositionPoints.set(5);
                    break;
                case 7:
                    squadPositionPoints.set(4);
                    break;
                case 8:
                    squadPositionPoints.set(3);
                    break;
                case 9:
                    squadPositionPoints.set(2);
                    break;
                case 10:
                    squadPositionPoints.set(1);
                    break;
                case 11:
                    squadPositionPoints.set(0);
                    break;
                case 12:
                    squadPositionPoints.set(0);
                    break;
            }
        };

        squadFinalPosition.textProperty().addListener(squadPositionListener);
        // Example: place 4 gives 7 points, and with 5 kills in all the total is 12, which the
        // label shows as "12 pts".
        squadTotalPoints.bind(squadPositionPoints.add(killPoints));
        totalPoints.textProperty().bind(squadTotalPoints.asString().concat(" pts"));
        // Binding again replaces the bindings to cardWidth and cardHeight, so from here on the
        // logo's fit size follows the logo pane's size.
        squadLogo.fitHeightProperty().bind(squadLogoPane.heightProperty());
        squadLogo.fitWidthProperty().bind(squadLogoPane.widthProperty());

        // With position 3 and squad name "Alpha" this reads "3 - Alpha".
        squadName.textProperty().bind(pSquadPositionInGame.asString().concat(" - ").concat(pSquadName));

    }

    @Override
    public String toString() {
        // Gives the same "position - name" form as the squadName label, but reads the name from
        // the current squad, not from pSquadName.
        return getSquadInGamePosition() + " - " + getSquad().getName();
    }
}
