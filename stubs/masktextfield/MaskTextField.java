package masktextfield;

import javafx.scene.control.TextField;

/**
 * Stand-in for the third-party MaskTextField (a JavaFX text field with an input mask), which no
 * registry here serves. The card calls only what every TextField has: getText, setText and
 * textProperty; no mask is applied.
 */
public class MaskTextField extends TextField {
}
