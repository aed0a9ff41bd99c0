// R8-coded name of androidx AppCompatActivity, the base class of the app's activities.
package d;

import androidx.appcompat.app.AppCompatActivity;

public class l_2 extends AppCompatActivity {
}
