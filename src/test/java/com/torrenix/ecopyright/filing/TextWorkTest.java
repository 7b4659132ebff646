/*
 * Tests that text typed on WorksTxtActivity is uploaded as a text file and opens the filing form
 * with type 5, and that blank text is refused before any upload.
 */
package com.torrenix.ecopyright.filing;

import android.content.Intent;

import com.torrenix.ecopyright.R;
import com.torrenix.ecopyright.ui.works.WorksTxtActivity;

import org.junit.Test;

import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Job 2: a typed text becomes a .txt upload filed with type 5. */
public class TextWorkTest extends FilingTest {

    @Test
    public void typedTextIsUploadedAndFiledAsText() {
        login(false);
        // The surrounding spaces must not reach the stored file.
        Intent filing = uploadText("  春江潮水连海平，海上明月共潮生。 ");

        assertEquals(5, filing.getIntExtra("TYPE", 0));
        // The stored bytes are the trimmed text in UTF-8.
        assertEquals("春江潮水连海平，海上明月共潮生。",
                new String(stored(filing.getStringExtra("DATA")), StandardCharsets.UTF_8));
    }

    @Test
    public void blankTextIsRefused() {
        login(false);
        WorksTxtActivity txt = start(WorksTxtActivity.class);
        // Text that is only whitespace counts as blank.
        type(txt, R.id.edit, "   ");
        click(txt, R.id.btn_next);

        waitForToast("请输入备案内容");
        // A refused text starts nothing.
        assertNull(shadowOf(txt).getNextStartedActivity());
    }
}
