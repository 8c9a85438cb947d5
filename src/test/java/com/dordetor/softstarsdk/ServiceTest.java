/*
 * Tests the service screen sdk_service, opened by kit.sdk_service: posting a ticket, reading it
 * with the staff's answer under History, replying, a refused post, a closed ticket, FB binding,
 * and cancel and logout. The server's staffAnswer plays the staff side between posting and opening
 * History, and dialogs are awaited by the start of their message.
 */
package com.dordetor.softstarsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.velmerex.soi.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class ServiceTest extends SdkTestCase {

	private sdk_service openService() {
		kit.sdk_service();
		return open(game, sdk_service.class);
	}

	/**
	 * Matching on the message start matters because an earlier dialog can still be the latest one;
	 * the whole message is returned.
	 */
	private static String awaitDialog(String start) {
		await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith(start));
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	/**
	 * Posts a ticket through the screen, opens it from History with the staff's answer, and gives its
	 * last message's view, drawn in the first message's row as the list recycles it.
	 */
	private View postAndOpen(sdk_service screen, String staffAnswer, boolean close) throws Exception {
		((EditText)screen.findViewById(R.id.edTitle)).setText("Lost sword");
		((EditText)screen.findViewById(R.id.edContent)).setText("It vanished");
		tap(screen.findViewById(R.id.btnSend));
		// The success message's second word is the ticket id and its last word must be "1"; a
		// successful post also clears the title field.
		String[] sent = awaitDialog("Ticket ").split(" ");
		assertEquals("1", sent[sent.length - 1]);
		assertEquals("", ((EditText)screen.findViewById(R.id.edTitle)).getText().toString());
		String ticket = sent[1];
		// The answer is added before History is opened, so the ticket loads with two messages.
		server.staffAnswer(ticket, staffAnswer, close);

		tap(screen.findViewById(R.id.btnHistory));
		ExpandableListView list = screen.findViewById(R.id.laptop_list);
		ExpandableListAdapter tickets = list.getExpandableListAdapter();
		// The list fills after the server answers; each group is a ticket title and its children
		// are messages in order, the player's first and the staff answer after.
		await(() -> tickets.getGroupCount() == 1);
		assertEquals("Lost sword", tickets.getGroup(0));
		list.expandGroup(0);
		await(() -> tickets.getChildrenCount(0) == 2);
		assertEquals("It vanished", tickets.getChild(0, 0));
		assertEquals(staffAnswer, tickets.getChild(0, 1));
		// Passing the view drawn for child 0 as the recycled view makes the adapter redraw that
		// row for the last message, whose reply button the caller uses.
		return tickets.getChildView(0, 1, true, tickets.getChildView(0, 0, false, null, list), list);
	}

	@Test
	public void postHistoryMessagesAndReply() throws Exception {
		startKit("1001_GP");
		loginAsGuest();
		kit.setServerID("1");
		sdk_service screen = openService();
		View last = postAndOpen(screen, "Found it", false);

		tap(last.findViewById(R.id.btnReply));
		AlertDialog reply = ShadowAlertDialog.getLatestAlertDialog();
		((EditText)shadowOf(reply).getView()).setText("Thanks");
		tap(reply.getButton(AlertDialog.BUTTON_POSITIVE));
		awaitDialog("Reply to ticket ");

		ExpandableListView list = screen.findViewById(R.id.laptop_list);
		// Collapsing and expanding again makes the list show the ticket's new message count, three
		// with the reply last.
		list.collapseGroup(0);
		list.expandGroup(0);
		await(() -> list.getExpandableListAdapter().getChildrenCount(0) == 3);
		assertEquals("Thanks", list.getExpandableListAdapter().getChild(0, 2));
	}

	@Test
	public void aRefusedPostKeepsWhatThePlayerTyped() throws Exception {
		startKit("1001_GP");
		loginAsGuest();
		// A stale token makes the server refuse the post, and unlike a successful post both fields
		// keep their text.
		game.getSharedPreferences("Preference", Context.MODE_PRIVATE).edit().putString("Token_0", "stale").commit();
		sdk_service screen = openService();
		((EditText)screen.findViewById(R.id.edTitle)).setText("Lost sword");
		((EditText)screen.findViewById(R.id.edContent)).setText("It vanished");
		tap(screen.findViewById(R.id.btnSend));
		awaitDialog("Wrong account");
		assertEquals("Lost sword", ((EditText)screen.findViewById(R.id.edTitle)).getText().toString());
		assertEquals("It vanished", ((EditText)screen.findViewById(R.id.edContent)).getText().toString());
	}

	@Test
	public void aClosedTicketTakesNoReply() throws Exception {
		startKit("1001_GP");
		loginAsGuest();
		kit.setServerID("1");
		// true closes the ticket along with the answer.
		View last = postAndOpen(openService(), "Solved", true);

		AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
		tap(last.findViewById(R.id.btnReply));
		// A closed ticket's reply button opens no dialog, so the latest dialog is still the one
		// shown before.
		assertSame(shown, ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void facebookBindLinksTheAccountAndHidesTheBindButtons() throws Exception {
		startKit("1001_GP");
		loginAsGuest();
		sdk_service screen = openService();
		View setup = screen.findViewById(R.id.btnFBSetup), bind = screen.findViewById(R.id.btnFBS);
		assertEquals(View.VISIBLE, setup.getVisibility());
		// The bind button stays hidden until the setup button is tapped.
		assertEquals(View.INVISIBLE, bind.getVisibility());

		tap(setup);
		assertEquals(View.VISIBLE, bind.getVisibility());
		tap(bind);
		Intent signIn = shadowOf(screen).getNextStartedActivityForResult().intent;
		// The sign-in's id is stored as FBID, and both buttons are hidden once the bind succeeds.
		shadowOf(screen).receiveResult(signIn, Activity.RESULT_OK, new Intent().putExtra("id", "fb-77").putExtra("email", "bind@mist.example"));
		await(() -> setup.getVisibility() == View.INVISIBLE && bind.getVisibility() == View.INVISIBLE);
		assertEquals("fb-77", game.getSharedPreferences("Preference", Context.MODE_PRIVATE).getString("FBID", ""));

		// A screen opened after binding starts with setup hidden, so the bind is remembered.
		assertEquals(View.INVISIBLE, openService().findViewById(R.id.btnFBSetup).getVisibility());
	}

	@Test
	public void cancelClosesAndLogoutClearsTheLogin() throws Exception {
		startKit("1001_GP");
		loginAsGuest();
		sdk_service screen = openService();
		tap(screen.findViewById(R.id.btnCancel));
		assertTrue(screen.isFinishing());
		// Cancel only closes and SDK_LOGIN stays true; logout closes and sets it false.
		assertTrue(game.getSharedPreferences("Preference", Context.MODE_PRIVATE).getBoolean("SDK_LOGIN", false));

		screen = openService();
		tap(screen.findViewById(R.id.btnLogout));
		assertTrue(screen.isFinishing());
		assertFalse(game.getSharedPreferences("Preference", Context.MODE_PRIVATE).getBoolean("SDK_LOGIN", true));
	}
}
