/*
 * Checks three static parsers of JsonUtils against literal JSON: the bridge action list, the
 * conversion of a page's JSON into Intent extras, and dotted-path lookup.
 */
package com.valralin.sol.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.valralin.sol.data.model.BridgeAction;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.SolServerRule;

/** The parsing rules the bridge rests on: queued actions, intents from a page's JSON, nested paths. */
@RunWith(RobolectricTestRunner.class)
public class JsonUtilsTest {
    @Rule public final SolServerRule app = new SolServerRule();

    @Test
    public void bridgeActionsBeforeAMalformedEntryAreKept() {
        // The third entry has params but no bridgeName. It is dropped, while the two entries
        // before it are kept.
        List<BridgeAction> actions = JsonUtils.parseBridgeActions(
                "[{\"bridgeName\":\"requestToastMessage\",\"params\":\"{}\"},{\"bridgeName\":\"close\"},{\"params\":\"x\"}]");

        assertEquals(2, actions.size());
        assertEquals(BridgeAction.SolBridge.REQUEST_TOAST_MESSAGE, actions.get(0).getBridge());
        // An entry without params yields null params rather than an empty string.
        assertNull(actions.get(1).getParams());
    }

    @Test
    public void intentExtrasMergeTheNestedExtraFlat() {
        // Each nested extra object is merged into the top level. url, id and tab all become flat
        // extras, the number 7 reads back as the string 7, and no key named extra remains.
        Intent intent = JsonUtils.jsonToIntent("{\"url\":\"a\",\"extra\":{\"id\":7,\"extra\":{\"tab\":\"TIP\"}}}");

        assertEquals("a", intent.getStringExtra("url"));
        assertEquals("7", intent.getStringExtra("id"));
        assertEquals("TIP", intent.getStringExtra("tab"));
        assertNull(intent.getStringExtra("extra"));
    }

    @Test
    public void jsonPathFollowsObjectsAndGivesNullForAMissingKey() {
        // a.b walks into object a and reads key b, and a missing final key gives null instead of
        // throwing.
        assertEquals("x", JsonUtils.extractJsonPath("{\"a\":{\"b\":\"x\"}}", "a.b"));
        assertNull(JsonUtils.extractJsonPath("{\"a\":{\"b\":\"x\"}}", "a.c"));
    }
}
