/*
 * Runs the example game under Robolectric against the account server stand-in and plays its
 * player: sign in with a guest account, bind it on the welcome-back panel, play (events), share
 * and like, and quit through the exit dialog. The SDK's log goes to standard output, so the run
 * shows the screens the SDK opened and what it did; the stand-in prints the server's answers.
 */
package com.welvaren.example;

import static com.welvaren.testing.StandIn.await;
import static com.welvaren.testing.StandIn.find;
import static com.welvaren.testing.StandIn.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.welvaren.testing.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class ExampleRun {

    ExampleGameActivity game;

    /** What the player sees: the newest dialog's content. */
    static View dialog() {
        return ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
    }

    void press(String button) {
        text(game.getWindow().getDecorView(), button).performClick();
    }

    @Test
    public void aGameSignsInBindsPlaysSharesAndQuits() {
        ShadowLog.stream = System.out;
        // a development build of the game: the SDK's log is open
        RuntimeEnvironment.getApplication().getApplicationInfo().flags |= android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE;
        StandIn.configure(RuntimeEnvironment.getApplication());
        game = Robolectric.buildActivity(ExampleGameActivity.class).setup().get();

        press("Sign in");
        find(dialog(), ImageView.class).stream().filter(v -> "guestLogin".equals(v.getTag())).findFirst().get().performClick();
        await(() -> game.user != null);
        String uid = game.user.getString("uid");

        game.user = null;
        press("Sign in");
        await(() -> game.user != null && ShadowDialog.getLatestDialog().isShowing());
        ListView bindings = find(dialog(), ListView.class).get(0);
        bindings.performItemClick(bindings.getAdapter().getView(0, null, bindings), 0, 0);
        EditText email = find(dialog(), EditText.class).get(0);
        EditText password = find(dialog(), EditText.class).get(1);
        email.setText(StandIn.unique("player") + "@gmail.com");
        password.setText("secret-42");
        game.user = null;
        password.onEditorAction(EditorInfo.IME_ACTION_DONE);
        await(() -> game.user != null);
        assertEquals(uid, game.user.getString("uid"));
        assertEquals("", game.user.getString("tmp_user_name"));

        press("Play");
        press("Share and like");
        await(() -> ShadowDialog.getLatestDialog().isShowing());
        find(dialog(), ImageView.class).stream().filter(v -> "Facebook share".contentEquals(String.valueOf(v.getContentDescription())))
                .findFirst().get().performClick();
        ShadowActivity.IntentForResult facebook = shadowOf(game).getNextStartedActivityForResult();
        game.onActivityResult(facebook.requestCode, Activity.RESULT_OK, facebook.intent);
        await(() -> game.status.getText().toString().startsWith("SDK result"));

        press("Quit");
        java.util.List<ImageView> buttons = find(dialog(), ImageView.class);
        buttons.get(buttons.size() - 1).performClick();
        await(game::isFinishing);
        await(() -> StandIn.call("GET", "events", null).contains("sdk_exit"));
    }
}
