// Stands in for the support library's ActionBarActivity (android.support.v7.app), the AppCompatActivity that MainActivity extends.
package android.support.v7.app;

public class ActionBarActivity extends AppCompatActivity {
}
