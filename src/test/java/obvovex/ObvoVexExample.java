/*
 * Builds one card in code, gives it a squad named Alpha at in-game position 1 and four named
 * players, then shows it in its own window titled with the card's text.
 */
package obvovex;

import javafx.application.Application;
import javafx.scene.Scene;
import javafx.stage.Stage;

/**
 * Example host program: shows one card in a window. Start it with mvn test-compile exec:java.
 */
public class ObvoVexExample extends Application {

    public static void main(String[] args) {
        // launch starts the JavaFX toolkit and calls start on the JavaFX application thread.
        launch(args);
    }

    @Override
    public void start(Stage stage) {
        ObvoVex card = new ObvoVex();

        Squad squad = new Squad();
        squad.setName("Alpha");
        card.setSquad(squad);
        card.setSquadInGamePosition(1);

        String[] names = {"Ana", "Bruno", "Carla", "Davi"};
        Player[] players = new Player[names.length];
        for (int n = 0; n < names.length; n++) {
            players[n] = new Player();
            players[n].setName(names[n]);
        }
        card.setPlayer1(players[0]);
        card.setPlayer2(players[1]);
        card.setPlayer3(players[2]);
        card.setPlayer4(players[3]);

        // toString gives the same "position - squad" text that the card's title label shows.
        stage.setTitle(card.toString());
        stage.setScene(new Scene(card));
        stage.show();
    }
}
