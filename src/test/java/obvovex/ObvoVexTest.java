/*
 * Starts the JavaFX toolkit once, then builds a fresh card in each test and drives it through its
 * setters, its plus and minus buttons and its kills text fields, all found by id with lookup. The
 * checks read the title and total labels and the getters, where the total is the kills of all four
 * rows plus the points for the final position.
 */
package obvovex;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import java.util.concurrent.CountDownLatch;

import javafx.application.Platform;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Each job of the card, through new ObvoVex() as a caller uses it; the card is not shown, so it
 * may be built and changed on the test thread.
 */
class ObvoVexTest {

    /**
     * Platform.startup throws if the toolkit is already running, so it is called once for the
     * class; the latch holds the test thread until the startup runnable has run.
     */
    @BeforeAll
    static void startToolkit() throws InterruptedException {
        CountDownLatch started = new CountDownLatch(1);
        Platform.startup(started::countDown);
        started.await();
    }

    /**
     * lookup returns null for an unknown id, and the cast throws if the id names a node that is
     * not a Label.
     */
    private static String text(ObvoVex card, String id) {
        return ((Label) card.lookup("#" + id)).getText();
    }

    /**
     * fire runs the button's action as a click would, though the card is never shown.
     */
    private static void click(ObvoVex card, String id) {
        ((Button) card.lookup("#" + id)).fire();
    }

    @Test
    void newCardShowsDefaultTitleAndTotal() {
        ObvoVex card = new ObvoVex();

        assertEquals("0 - Squad Name", text(card, "squadName"));
        assertEquals("0 pts", text(card, "totalPoints"));
    }

    @Test
    void squadAndInGamePositionGiveTitle() {
        ObvoVex card = new ObvoVex();
        Squad squad = new Squad();
        squad.setName("Alpha");

        card.setSquad(squad);
        card.setSquadInGamePosition(3);

        assertEquals("3 - Alpha", text(card, "squadName"));
        assertEquals("3 - Alpha", card.toString());
    }

    @Test
    void playersShowOnTheirRows() {
        ObvoVex card = new ObvoVex();
        Player[] players = new Player[4];
        for (int n = 0; n < 4; n++) {
            players[n] = new Player();
            players[n].setName("Player " + (n + 1));
        }

        card.setPlayer1(players[0]);
        card.setPlayer2(players[1]);
        card.setPlayer3(players[2]);
        card.setPlayer4(players[3]);

        for (int n = 1; n <= 4; n++) {
            assertEquals("Player " + n, text(card, "playerName" + n));
        }
    }

    @Test
    void killsSettersAndButtonsChangeTheirRowAndTheTotal() {
        ObvoVex card = new ObvoVex();
        card.setKillsPlayer1(1);
        card.setKillsPlayer2(2);
        card.setKillsPlayer3(3);
        card.setKillsPlayer4(4);
        // No final position is set, so the total is the kills alone: 1 + 2 + 3 + 4 = 10.
        assertEquals("10 pts", text(card, "totalPoints"));

        // Each row gets plus, plus, minus, a net +1, so the counts become 2, 3, 4, 5 and the total
        // 14.
        for (int n = 1; n <= 4; n++) {
            click(card, "plusPlayer" + n);
            click(card, "plusPlayer" + n);
            click(card, "minusPlayer" + n);
        }

        assertEquals(List.of(2, 3, 4, 5), List.of(card.getKillsPlayer1(), card.getKillsPlayer2(),
                card.getKillsPlayer3(), card.getKillsPlayer4()));
        assertEquals(14, card.getSquadTotalPoints());
        assertEquals("14 pts", text(card, "totalPoints"));

        // A count that is cleared and then typed anew.
        TextField kills1 = (TextField) card.lookup("#killsPlayer1");
        // An empty field counts as zero kills: 14 - 2 = 12, and then 12 + 7 = 19.
        kills1.setText("");
        assertEquals("12 pts", text(card, "totalPoints"));
        kills1.setText("7");
        assertEquals("19 pts", text(card, "totalPoints"));
    }

    @Test
    void finalPositionGivesPositionPointsAndTotal() {
        ObvoVex card = new ObvoVex();
        // Points for final positions 1 to 12 in order; positions 11 and 12 earn nothing.
        int[] points = {12, 9, 8, 7, 6, 5, 4, 3, 2, 1, 0, 0};
        for (int position = 1; position <= 12; position++) {
            card.setSquadFinalPosition(position);
            assertEquals(points[position - 1], card.getSquadPositionPoints(), "position " + position);
        }

        // Five kills plus 9 points for second place give 14.
        card.setKillsPlayer2(5);
        card.setSquadFinalPosition(2);
        assertEquals("14 pts", text(card, "totalPoints"));

        // Plus raises the position number to third, worth 8, so 5 + 8 = 13; two minus clicks then
        // reach first, worth 12, for 17.
        click(card, "plusSquadPosition");
        assertEquals(3, card.getSquadFinalPosition());
        assertEquals("13 pts", text(card, "totalPoints"));

        click(card, "minusSquadPosition");
        click(card, "minusSquadPosition");
        assertEquals(1, card.getSquadFinalPosition());
        assertEquals("17 pts", text(card, "totalPoints"));
    }

    @Test
    void positionOutsideTheTableKeepsPreviousPoints() {
        ObvoVex card = new ObvoVex();
        card.setSquadFinalPosition(4);

        // 13 and 0 fall outside the 1 to 12 table, so the 7 points from fourth place remain.
        card.setSquadFinalPosition(13);
        assertEquals(7, card.getSquadPositionPoints());
        card.setSquadFinalPosition(0);
        assertEquals(7, card.getSquadPositionPoints());
    }

    @Test
    void killsTextThatIsNotAnIntegerLeavesTheTotal() {
        ObvoVex card = new ObvoVex();
        card.setKillsPlayer1(3);

        // The card's listener throws on this text; JavaFX reports it and the total stays.
        ((TextField) card.lookup("#killsPlayer1")).setText("x");

        // The row still counts the 3 set before the bad text.
        assertEquals("3 pts", text(card, "totalPoints"));
    }
}
