package tr.edu.lanmevo.bilmuh.karakoc.bulmaca;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * The settings screen. Its check boxes are stored in the default SharedPreferences, where
 * GameActivity reads them.
 */
public class Settings extends PreferenceActivity {
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.settings);
	}
}
