// Stand-in for AppCompat's activity base class, which no registry reached here serves: a plain
// Activity.
package compat;

import android.app.Activity;

public class CompatActivity extends Activity
{
}
