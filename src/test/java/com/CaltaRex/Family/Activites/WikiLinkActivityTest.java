/*
 * Checks that WikiLinkActivity loads AppConstant.wikiLink followed by the key in its WebView, and
 * titles the header with the name plus " Global Info". Without extras, no URL is loaded. Both
 * extras carry the same value, so the test can't tell which one feeds the URL and which feeds the
 * title.
 */
package com.CaltaRex.Family.Activites;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.CaltaRex.Family.R;
import com.CaltaRex.Family.UtilClass.AppConstant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WikiLinkActivityTest {

    @Test
    public void opensTheWikiPageOfTheKeyWithItsTitle() {
        Intent intent = new Intent().putExtra("WikiLinkKey", "Sholay").putExtra("MovieWikiLinkKey", "Sholay");
        WikiLinkActivity activity = Robolectric.buildActivity(WikiLinkActivity.class, intent).setup().get();
        WebView webView = activity.findViewById(R.id.web_view_wiki_link);
        // The WebView shadow records the last URL given to it, with no network involved.
        assertEquals(AppConstant.wikiLink + "Sholay", shadowOf(webView).getLastLoadedUrl());
        assertEquals("Sholay Global Info", ((TextView) activity.findViewById(R.id.tv_header_name)).getText().toString());
    }

    @Test
    public void withoutAKeyNothingLoads() {
        WikiLinkActivity activity = Robolectric.buildActivity(WikiLinkActivity.class).setup().get();
        // Null means loadUrl was never called.
        assertNull(shadowOf((WebView) activity.findViewById(R.id.web_view_wiki_link)).getLastLoadedUrl());
    }
}
