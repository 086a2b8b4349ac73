// Stand-in for Casty's expanded controls screen (not served): only its class name is used, as the
// cast options' expanded controller; no cast session ever opens it.
package pl.droidsonroids.casty;

import androidx.appcompat.app.AppCompatActivity;

public class ExpandedControlsActivity extends AppCompatActivity {
}
