package com.fenvetix.android;

import com.fenvetix.android.data.model.money.SupportedCurrencies;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class AnxAppTest {

    /**
     * The application starts as Android starts it: the brand settings are read from the app's
     * resources, the currencies take their defaults from them, and the whole app graph links
     * (plus() links every binding of AnxModule and ApiModule before adding to it).
     */
    @Test
    public void startsWithBrandSettingsAndALinkedGraph() {
        // Robolectric builds the application class named in the manifest, so the cast holds only
        // while that is AnxApp.
        AnxApp app = (AnxApp) RuntimeEnvironment.getApplication();
        assertSame(app, AnxApp.getInstance());
        // Must match the brand settings in the resources the tests build with.
        assertEquals("http://127.0.0.1:28080/firebase", BrandConfig.getFirebaseURL());
        assertEquals(BrandConfig.getFiatDefault(), SupportedCurrencies.fiatDefault);
        assertEquals(BrandConfig.getCryptoDefault(), SupportedCurrencies.cryptoDefault);
        // Called only for the linking check; the extended graph is dropped.
        app.getObjectGraph().plus();
    }
}
