/*
 * Shows a group's hashtags (markers) as a list of cards, each of which can open its point on a
 * map. onCreate reads the server number, group id, coordinates and control flag from the launching
 * intent, picks the base URL from the server number, builds the adapter over the shared static
 * hashTags list and starts an asynchronous POST through HashTagLoader, whose response goes to
 * HashTagsLoadCallback. openMap sets refreshNeeded before starting the map screen, so the next
 * onResume calls reload, which empties the list and fetches it again. When control is 0, the
 * second top button and each row's content and member buttons are hidden.
 */
package tat.example.ildar.seer.groups;

import action.ActionClickListener;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import app.click.GroupDialogActionClickListener;
import app.click.GroupDialogClickListener;
import app.click.GroupHashTagClickListener;
import app.component.ServerRequest;
import app.listeners3.DialogOrFinishClickListener;
import app.listeners3.HashTagSoundLoadListener;
import app.listeners3.HashTagsDialogCancelListener;
import app.share.ShareUtils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;

import tat.example.ildar.seer.R;
import androidx.appcompat.app.AppCompatActivity;

public class Group_HashTags_List_Activity extends AppCompatActivity {

	public Button firstButton;
	public Button secondButton;

	public Toast m_currentToast;

	public String groupId;
	public String lat;
	public String lon;
	/**
	 * Set in onCreate: server 1 selects the svr_obshaga_tatar string and 2 selects
	 * svr_obshaga_russian; any other number leaves it null.
	 */
	public String baseUrl;

	public SoundPool soundPool;
	public int soundId;
	/**
	 * playSound plays the click only while this is true.
	 */
	public boolean soundEnabled;
	/**
	 * loadHashTags clears it before each request; while it is true, onBackPressed shows a dialog
	 * instead of finishing and clears it again.
	 */
	public boolean confirmExit;
	public boolean flag;

	/**
	 * Static, so every instance of this activity shares one list; the adapter is built directly on
	 * it, so clearing or filling it changes what the ListView shows.
	 */
	public static final ArrayList<HashTag> hashTags = new ArrayList<>();

	/**
	 * Passed on unchanged to the map screen by openMap.
	 */
	public int server;             // выбранный сервер (1 или 2)
	/**
	 * Read from the int extra "control" with default 0; 0 hides the editing buttons, and the value
	 * is also sent to the server as a form field.
	 */
	public int control;
	public String label;
	public String pendingTag;

	/**
	 * Set by openMap and consumed by onResume, so the list is fetched again once the user returns
	 * from the map.
	 */
	public boolean refreshNeeded;

	public ListView listView;
	public HashTagAdapter adapter;
	public EditText inputField;

	//====================   конструктор   ==========================

	public Group_HashTags_List_Activity() {

		Bundle savedInstanceState = new Bundle();
	}

	//=============================================================================================

	public static final class HashTag { // класс для передачи списка данных в адаптер

		/**
		 * getView shows title, lat and lon and hands the whole record to the three row button
		 * listeners.
		 */
		public final String              name;
		public final String              title; // хештег
		public final String               lat;
		public final String               lon;

		public HashTag(String name, String title, String lat, String lon) {
			this.name = name;
			this.title = title;
			this.lat = lat;
			this.lon = lon;
		}
	}

	//===================   открытие карты с хештегом   =========================================

	public static void openMap(final Group_HashTags_List_Activity activity,
	                           final String id,
	                           final String lat,
	                           final String lon,
	                           final String first,
	                           String control) {

		// Must be set before startActivity so that returning to this screen triggers reload.
		activity.refreshNeeded = true;

		final Intent showHashTagMap = new Intent(activity, Group_HashTag_Map_Activity.class);
		// The map screen gets the server number as an int and the other values as strings; control
		// arrives here as a String parameter, not as the int field.
		showHashTagMap.putExtra("server", activity.server);
		showHashTagMap.putExtra("id", id);
		showHashTagMap.putExtra("lat", lat);
		showHashTagMap.putExtra("lon", lon);
		showHashTagMap.putExtra("first", first);
		showHashTagMap.putExtra("control", control);
		activity.startActivity(showHashTagMap);
	}

	//==========   перезагрузка списка хештегов   ==========

	public final void reload() {

		// Returns quietly if called before onCreate has found the ListView.
		if (hashTags == null
				|| listView == null) {
			return;
		}

		// Emptying the shared list and reattaching the adapter clears the visible rows at once;
		// new rows arrive later from the asynchronous callback.
		hashTags.clear();
		listView.setAdapter(adapter);

		// загружаем данные с хештегами с сервера
		HashTagLoader.loadHashTags(new HashTagLoader());
	}

	// загрузка списка хештегов с сервера
	public final class HashTagLoader {
		public final Group_HashTags_List_Activity outer = Group_HashTags_List_Activity.this;

		/**
		 * Each loader gets its own new OkHttpClient, so each reload builds a fresh one.
		 */
		public final OkHttpClient client;

		public HashTagLoader() {
			this.client = new OkHttpClient();
		}

		private Group_HashTags_List_Activity getOuter() {
			return Group_HashTags_List_Activity.this;
		}

		/**
		 * Builds a multipart form POST carrying the user token, group id, control flag and
		 * return_coor "1", and enqueues it; the loader is handed to HashTagsLoadCallback, which
		 * handles the response.
		 */
		public static void loadHashTags(final HashTagLoader loader) {

			final Group_HashTags_List_Activity outer = loader.getOuter();
			// Back finishes the screen directly until something sets this flag again.
			outer.confirmExit = false;

			final MultipartBody.Builder formBuilder = new MultipartBody.Builder();
			formBuilder.setType(MultipartBody.FORM);
			formBuilder.addFormDataPart("user_id", ShareUtils.buildTokenAlt(outer.getContentResolver()));
			formBuilder.addFormDataPart("group_id", outer.groupId);
			formBuilder.addFormDataPart("control", String.valueOf(outer.control));
			formBuilder.addFormDataPart("return_coor", "1");
			final MultipartBody formBody = formBuilder.build();

			final Request.Builder requestBuilder = new Request.Builder();
			ServerRequest.setUrl(new StringBuilder(), outer.baseUrl,
					"groups/hashtags/load_hashtags.php", requestBuilder);
			requestBuilder.method("POST", formBody);
			final Request request = requestBuilder.build();

			final OkHttpClient client = loader.client;
			// enqueue returns immediately and OkHttp runs the call on its own thread, so the
			// callback does not run on the UI thread.
			client.newCall(request).enqueue(new HashTagsLoadCallback(loader));
		}
	}

	//==========   адаптер списка хештегов / меток   ==========

	public final class HashTagAdapter extends ArrayAdapter<HashTag> {
		public final Group_HashTags_List_Activity activity = Group_HashTags_List_Activity.this;

		public HashTagAdapter(Context context) {

			// Backed by the static hashTags list itself rather than a copy.
			super(context, R.layout.group_hashtag_row_card, hashTags); // ссылка на список данных
		}

		@SuppressLint({ "InflateParams", "ViewHolder" })
		@Override
		public final View getView(final int position, View convertView, ViewGroup parent) {

			final HashTag hashTag = getItem(position);
			LayoutInflater inflater = LayoutInflater.from(getContext());
			// A new row is inflated on every call and convertView is never reused, which is why
			// the ViewHolder lint warning is suppressed.
			View slot = inflater.inflate(R.layout.group_hashtag_row_card, null);

			TextView view = slot.findViewById(R.id.group_hashtag_row_card_text_hashtag);
			TextView view1 = slot.findViewById(R.id.group_hashtag_row_card_text_lat);
			TextView view2 = slot.findViewById(R.id.group_hashtag_row_card_text_lon);

			Button button = slot.findViewById(R.id.group_hashtag_row_card_button_location);
			Button button1 = slot.findViewById(R.id.group_hashtag_row_card_button_content);
			Button button2 = slot.findViewById(R.id.group_hashtag_row_card_button_member);

			// In view-only mode only the location button stays visible.
			if (control == 0) {
				button1.setVisibility(View.GONE);
				button2.setVisibility(View.GONE);
			}

			view.setText(hashTag.title);

			// координаты сокращаются до 6 символов
			if (hashTag.lat.length() > 6) {
				// For example "55.796127" shows as "55.796" and "-122.419" as "-122.4", since the
				// sign and decimal point count toward the six characters.
				view1.setText(hashTag.lat.substring(0, 6));
			} else {
				view1.setText(hashTag.lat);
			}

			if(hashTag.lon.length() > 6) {
				view2.setText(hashTag.lon.substring(0, 6));
			} else {
				view2.setText(hashTag.lon);
			}

			// All three listeners receive the adapter, the constant 1 and this row's HashTag.
			button.setOnClickListener(new GroupHashTagClickListener(this, 1, hashTag));
			button1.setOnClickListener(new GroupDialogClickListener(this, 1, hashTag));
			button2.setOnClickListener(new GroupDialogActionClickListener(this, 1, hashTag));

			return slot;
		}
	}

	public final class RefreshRequest
	{
		public final Group_HashTags_List_Activity outer = Group_HashTags_List_Activity.this;
		public final OkHttpClient client = new OkHttpClient();
	}

	public final class EmptyCheckRequest
	{
		public final Group_HashTags_List_Activity outer = Group_HashTags_List_Activity.this;
		public final OkHttpClient client = new OkHttpClient();
	}

	public final class UpdateRequest
	{
		public final Group_HashTags_List_Activity outer = Group_HashTags_List_Activity.this;
		public final OkHttpClient client = new OkHttpClient();
	}

	//===============   методы жизненного цикла активности   ================

	@Override
	public final void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.group_hashtag_activity);

		// Keeps the screen on, resizes the layout for the soft keyboard and asks for the keyboard
		// to be shown.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

		firstButton = findViewById(R.id.group_hashtag_activity_button_first);
		secondButton = findViewById(R.id.group_hashtag_activity_button_second);

		final Intent intent = getIntent();
		// A missing "server" extra defaults to 1; the group id is read from "groupid".
		server = intent.getIntExtra("server", 1);
		groupId = intent.getStringExtra("groupid");
		lat = intent.getStringExtra("lat");
		lon = intent.getStringExtra("lon");
		control = intent.getIntExtra("control", 0);

		if (control == 0) {
			secondButton.setVisibility(View.GONE);
		}

		final Resources resources = getResources();

		final String tatar = resources.getString(R.string.svr_obshaga_tatar);
		final String russian = resources.getString(R.string.svr_obshaga_russian);

		// Any server number other than 1 or 2 leaves baseUrl null.
		if (server == 1) {
			baseUrl = tatar;
		} else if (server == 2) {
			baseUrl = russian;
		}

		// первая кнопка
		firstButton.setOnClickListener(new ActionClickListener(2, this));

		// вторая кнопка
		secondButton.setOnClickListener(new DialogOrFinishClickListener(this, 1));

		// загрузка звука нажатия
		soundPool = new SoundPool.Builder().build();
		// SoundPool loads asynchronously: soundId is returned at once, but the sound can only be
		// played once loading completes and the listener has been notified.
		soundPool.setOnLoadCompleteListener(new HashTagSoundLoadListener(this));
		soundId = soundPool.load(this, R.raw.sound, 1);

		// =========   список с хештегами / метками   ===========

		listView = findViewById(R.id.group_hashtag_activity_listview);

		// настройка ListView

		adapter = new HashTagAdapter(this);

		// First fetch; later fetches go through reload from onResume.
		HashTagLoader.loadHashTags(new HashTagLoader());
	}

	//================   диалог при нажатии кнопки назад   ================

	@Override
	public final void onBackPressed() {

		// When the flag is set, the first back press shows a non-cancelable dialog and clears the
		// flag, so the next back press finishes the activity.
		if (confirmExit) {

			confirmExit = false;

			try {

				// isFinishing is checked both before building and before showing the dialog, and
				// BadTokenException is caught, so the dialog is skipped when the window can no
				// longer take it.
				if (!isFinishing()) {

					AlertDialog.Builder builder = new AlertDialog.Builder(Group_HashTags_List_Activity.this);
					builder.setTitle(getResources().getString(R.string.qst_all_exit));
					builder.setMessage(getResources().getString(R.string.txt_all_push_back));

					builder.setPositiveButton(R.string.btn_all_okay,
							new HashTagsDialogCancelListener());

					if (!isFinishing()) {
						AlertDialog alertDialog = builder.create();
						alertDialog.setCancelable(false);
						alertDialog.show();
					}
				}

			} catch (WindowManager.BadTokenException ignored) {}

		} else {
			finish();
		}
	}

	//==========   возврат в активность   ========

	@Override
	public final void onResume() {

		super.onResume();

		// The flag is cleared before reload, so each return from the map triggers exactly one
		// reload.
		if (refreshNeeded) {
			refreshNeeded = false;
			reload();
		}
	}

	// воспроизведение звука
	public final void playSound() {
		if (soundEnabled) {
			// Both channels play at 0.12 volume, with priority 1, no looping and normal rate.
			soundPool.play(soundId, 0.12f, 0.12f, 1, 0, 1f);
		}
	}
}
