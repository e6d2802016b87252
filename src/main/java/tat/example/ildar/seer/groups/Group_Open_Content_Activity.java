/*
 * Shows a message's media full screen in a swipeable pager, with each page either an image loaded
 * by Picasso (optionally blurred) or a video played by ExoPlayer. onCreate reads the message id,
 * the 1-based start position, the item count, the blur and video markers and the media server base
 * from the intent, builds one URL per item, sets the adapter and jumps to the start page. A page's
 * kind is chosen by whether videoStatus or blurStatus contains its 1-based number as text. The
 * adapter creates a new ExoPlayer for each bound video page, records it in players so onDestroy
 * can release it, and stores the latest one in player and playerView, which the back, pause and
 * destroy handlers stop and rewind.
 */
package tat.example.ildar.seer.groups;

import app.click.ContentToggleClickListener;
import app.listeners3.OpenContentSoundLoadListener;
import app.listeners3.TypedViewClickListener;
import app.listeners.PermissionDialogClickListener;
import D4.TextJoin;

import android.content.Context;
import android.content.Intent;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.ui.StyledPlayerView;

import tat.example.ildar.seer.R;
import androidx.appcompat.app.AppCompatActivity;
import app.transform.BlurTransformation;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.List;

public class Group_Open_Content_Activity extends AppCompatActivity {

	public ViewPager2 pager;
	public TextView counterText;

	public SoundPool soundPool;
	public int soundId;
	public boolean soundEnabled;
	/**
	 * Set once any video page has been bound; back, pause and destroy only stop players while it
	 * is true.
	 */
	public boolean videoPresent;
	/**
	 * onViewAttachedToWindow uses this to pick the sound or mute icon and to set the volume of
	 * player to 1 or 0.
	 */
	public boolean volumeOn;

	/**
	 * Holds the 1-based item numbers that are videos, matched by substring; blurStatus works the
	 * same way for blurred images.
	 */
	public String videoStatus;
	public String blurStatus;

	/**
	 * The most recently created player, which may not belong to the page currently on screen.
	 */
	public ExoPlayer player;
	/**
	 * Every player created by onBindViewHolder; a rebind removes and releases the holder's old
	 * player, and onDestroy releases whatever remains.
	 */
	private final List<ExoPlayer> players = new ArrayList<>();
	public StyledPlayerView playerView;
	public static final int DEFAULT_INDEX = 0;

	public DefaultRenderersFactory dataSourceFactory;

	//===============   конструкторы   ================

	public Group_Open_Content_Activity() {

		Bundle savedInstanceState = new Bundle();
		volumeOn = true;
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.group_open_content_activity);

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// загрузка звука нажатия
		soundPool = new SoundPool.Builder().build();
		soundPool.setOnLoadCompleteListener(new OpenContentSoundLoadListener(this));
		soundId = soundPool.load(this, R.raw.sound, 1);

		counterText = findViewById(R.id.group_open_content_activity_text);

		//==========   данные из предыдущей активности   ============

		final Intent intent = getIntent();
		final String messageId = intent.getStringExtra("messageid");
		// nowPos is 1-based and defaults to 1; allCount defaults to 0, which gives an empty pager.
		final int nowPos = intent.getIntExtra("nowpos", 1);
		final int allCount = intent.getIntExtra("allcount", 0);

		// A missing blur marker becomes the empty string, so every blur check fails and images
		// load unblurred.
		if (intent.getStringExtra("blurstatus") != null) {
			blurStatus = intent.getStringExtra("blurstatus");
		} else {
			blurStatus = "";
		}

		videoStatus = intent.getStringExtra("videostatus");

		final String serverMedia = intent.getStringExtra("mediaserver");

		Log.d("uuu67", serverMedia);

		// подпапка на сервере по первым символам id сообщения
		final String cutId = messageId.substring(0, 3);

		// urls is 0-based, while j is the 1-based item number used both in the file name and in
		// the status checks.
		final String[] urls = new String[allCount];
		int j;
		String part;
		for (int i = 0; i < allCount; i++) {

			j = i + 1;
			// part is appended right after the message id and before the file extension.
			part = TextJoin.join(j, "_");

			// Matching is by substring: with videoStatus "12", items 1, 2 and 12 all count as
			// videos.
			if (videoStatus.contains(String.valueOf(j))) {

				StringBuilder urlBuilder = new StringBuilder()
						.append(serverMedia)
						.append("videos/groups/messages/")
						.append(cutId)
						.append("/")
						.append(messageId);

				// Videos come from the videos/groups/messages path as .mp4; images come from the
				// large images path as .jpg, both under the first three characters of the message
				// id.
				urls[i] = urlBuilder.append(part).append(".mp4").toString();
			} else {

				StringBuilder urlBuilder = new StringBuilder()
						.append(serverMedia)
						.append("images/groups/messages/large/")
						.append(cutId)
						.append("/")
						.append(messageId);

				urls[i] = urlBuilder.append(part).append(".jpg").toString();
			}
		}

		// Initial counter text, e.g. "3 <of> 7" when opened on the third of seven items.
		final String text = nowPos + " " +
				getResources().getString(R.string.txt_all_amount_of) + " " +
				allCount;
		counterText.setText(text);

		final Button firstButton = findViewById(R.id.group_open_content_activity_button_back);
		firstButton.setOnClickListener(new PermissionDialogClickListener(this, 3));

		final Button secondButton = findViewById(R.id.group_open_content_activity_button_next);
		secondButton.setOnClickListener(new TypedViewClickListener(this, 1));

		// проигрывание видео
		dataSourceFactory = new DefaultRenderersFactory(this);
		// Lets ExoPlayer try another decoder when the preferred one fails to initialise.
		dataSourceFactory.setEnableDecoderFallback(true);

		pager = findViewById(R.id.group_open_content_activity_view_pager);
		final Group_Open_Content_Activity.ContentAdapter adapter = new Group_Open_Content_Activity.ContentAdapter(this, urls);
		pager.setAdapter(adapter);

		// открываем выбранную страницу
		pager.setCurrentItem((nowPos - 1), false);

		// Keeps the counter in step with swipes; onPageSelected gives a 0-based position.
		pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {

			@Override
			public void onPageSelected(int position) {
				super.onPageSelected(position);
				final int pos = position + 1;
				// Updates the counter with the 1-based position after a swipe.
				final String text = pos + " " + getResources().getString(R.string.txt_all_amount_of) + " " + allCount;
				counterText.setText(text);
			}
		});
	}

	// модель адаптера для управления страницами полноразмерных изображений

	public final class ContentAdapter extends RecyclerView.Adapter {

		public final Group_Open_Content_Activity activity = Group_Open_Content_Activity.this;
		public final Context context;
	    public final String[] urls;

		public ContentAdapter(Context context, String[] urls) {
			this.context = context;
	        this.urls = urls;
		}

		@Override
		public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

			final LayoutInflater inflater = LayoutInflater.from(context);
			final View view = inflater.inflate(R.layout.group_open_content_activity_card, parent, false);

			final PageViewHolder holder = new PageViewHolder(view);
			holder.image = view.findViewById(R.id.group_open_content_activity_card_image);
			holder.videoView = view.findViewById(R.id.group_open_content_activity_card_player);
			holder.progressBar = view.findViewById(R.id.group_open_content_activity_card_progress);
			holder.playButton = view.findViewById(R.id.group_open_content_activity_card_button_play);

			return holder;
		}

		/**
		 * Because each position is also its own view type, RecyclerView only reuses a holder for
		 * the same page, so a rebind always finds that page's own earlier player.
		 */
		@Override
		public final long getItemId(final int position) {
			return position;
		}

		@Override
        public final int getItemViewType(final int position) { return position; }

		@Override
		public final int getItemCount() {
			return urls.length;
		}

		@Override
		public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

			final Group_Open_Content_Activity.ContentAdapter.PageViewHolder viewHolder =
					(Group_Open_Content_Activity.ContentAdapter.PageViewHolder) holder;

			final Group_Open_Content_Activity outer = Group_Open_Content_Activity.this;

			// если текущий файл - видео
			if (outer.videoStatus.contains(String.valueOf(position + 1))) {
				viewHolder.progressBar.setVisibility(View.VISIBLE);
			    outer.videoPresent = true;
				viewHolder.image.setVisibility(View.GONE);

				// On a rebind the holder's previous player is removed from the list and released
				// before a new one replaces it, so no player is left behind.
				if (viewHolder.videoView.getPlayer() != null) {
					outer.players.remove(viewHolder.videoView.getPlayer());
					viewHolder.videoView.getPlayer().release();
				}
				// All players share the one renderers factory with decoder fallback enabled.
				outer.player = new ExoPlayer.Builder(outer, outer.dataSourceFactory)
						.build();
				outer.players.add(outer.player);

				final StyledPlayerView playerView = viewHolder.videoView;
				playerView.setPlayer(outer.player);
				// The controller stays hidden when playback starts and, once shown, hides itself
				// again after 1.5 seconds.
				playerView.setControllerAutoShow(false);

                // create a media item from the url
				final Uri videoUri = Uri.parse(urls[position]);

				final MediaItem media = MediaItem.fromUri(videoUri);

                outer.player.setMediaItem(media);
				outer.player.prepare();

				playerView.hideController();
				playerView.setControllerShowTimeoutMs(1500);
	            // Records the last bound video view for the back, pause and destroy handlers.
	            outer.playerView = playerView;

	            outer.player.addListener(new OpenContentPlayerListener(viewHolder));

			} else {

	        	// The progress bar is shown for images as well; the Picasso callback is given the
	        	// holder.
	        	viewHolder.progressBar.setVisibility(View.VISIBLE);

				// показываем просто фотографию
				final ImageView image = viewHolder.image;
				image.setVisibility(View.VISIBLE);

				// если текущий файл отмечен как размытое изображение
				if (outer.blurStatus.contains(String.valueOf(position + 1))) {

					// The blurred variant adds BlurTransformation and uses a different completion
					// callback from the plain image branch.
					final RequestCreator request = Picasso.get().load(urls[position]);
					request.placeholder(R.drawable.shape_image_placeholder);
					request.transform(new BlurTransformation(outer));
					request.into(image, new OpenContentDismissCallback(viewHolder));
				}
				else {

					final RequestCreator request = Picasso.get().load(urls[position]);
					request.placeholder(R.drawable.shape_image_placeholder);
					request.into(image, new OpenContentHideCallback(viewHolder));
				}
			}

			// назначаем действие на кнопку
			viewHolder.playButton.setOnClickListener(new ContentToggleClickListener(this, viewHolder, 1));
	    }

		@Override
		public final void onViewAttachedToWindow(final RecyclerView.ViewHolder viewHolder) {

			final PageViewHolder holder = (PageViewHolder) viewHolder;
			super.onViewAttachedToWindow(holder);
			final Group_Open_Content_Activity outer = Group_Open_Content_Activity.this;

	        // Uses the absolute adapter position with the same 1-based rule to decide whether this
	        // page is a video.
	        if (outer.videoStatus.contains(String.valueOf(holder.getAbsoluteAdapterPosition()+1))) {

				holder.playButton.setVisibility(View.VISIBLE);

			    StyledPlayerView playerView = holder.videoView;

	            // Restarts playback of this page's own player when it comes on screen, unless it
	            // is already playing.
	            if (playerView.getPlayer() != null) {
	                if (!playerView.getPlayer().isPlaying()) {
		                playerView.getPlayer().play();
		                playerView.hideController();
						playerView.setControllerShowTimeoutMs(1500);
	                }
		            outer.playerView = playerView;
	            }
	        } else {
	            holder.playButton.setVisibility(View.GONE);
	        }

	        // The volume is applied to player, the most recently created one, not necessarily the
	        // player of the page being attached.
	        if (outer.volumeOn) {

				holder.playButton.setBackgroundResource(R.drawable.shape_button_sound);

	            if (outer.player != null) {
	                outer.player.setVolume(1.0f);
	            }
	        } else {

	        	holder.playButton.setBackgroundResource(R.drawable.shape_button_mute);

		        if (outer.player != null) {
	                outer.player.setVolume(0.0f);
	            }
	        }
	    }

	    @Override
	    public final void onViewDetachedFromWindow(final RecyclerView.ViewHolder viewHolder) {

			final PageViewHolder holder = (PageViewHolder) viewHolder;
		    super.onViewDetachedFromWindow(holder);
			StyledPlayerView playerView = holder.videoView;

	        // Pauses but keeps the player when the page leaves the screen, so attaching it again
	        // can resume playback.
	        if (playerView.getPlayer() != null) {
	            playerView.getPlayer().pause();
	        }
	    }

	    /**
	     * Its view fields are filled in by onCreateViewHolder straight after construction.
	     */
	    public final class PageViewHolder extends RecyclerView.ViewHolder {

		    public ProgressBar progressBar;
		    public ImageView image;
		    public Button playButton;
			public StyledPlayerView videoView;

		    public PageViewHolder(View itemView) {
				super(itemView);
		    }
		}
	}

	// воспроизведение звука
	public final void playSound() {
		if (soundEnabled) {
			soundPool.play(soundId, 0.12f, 0.12f, 1, 0, 1f);
		}
	}

	//==============   действие на кнопку back   =================

	@Override
	public final void onBackPressed() {

		playSound();

		// When videoPresent is true, playerView is also set, because both are assigned in the same
		// bind branch; player and playerView's player may be the same instance, which is then
		// stopped twice.
		if (videoPresent) {
			if (player != null) {
				player.setPlayWhenReady(false);
				player.stop();
				player.seekTo(0L);
			}

			if (playerView.getPlayer() != null) {
				playerView.getPlayer().setPlayWhenReady(false);
				playerView.getPlayer().stop();
				playerView.getPlayer().seekTo(0L);
			}
		}

		finish();
	}

	//===============   действия при паузе приложения   ================

	@Override
	public final void onPause() {

		super.onPause();

		// The same stop-and-rewind as on back; after this the players need a new prepare before
		// they can play again.
		if (videoPresent) {
			if (player != null) {
				player.setPlayWhenReady(false);
				player.stop();
				player.seekTo(0L);
			}

			if (playerView.getPlayer() != null) {
				playerView.getPlayer().setPlayWhenReady(false);
				playerView.getPlayer().stop();
				playerView.getPlayer().seekTo(0L);
			}
		}
	}

	@Override
	public final void onDestroy() {

		super.onDestroy();

		if (videoPresent) {
			if (player != null) {
				player.setPlayWhenReady(false);
				player.stop();
				player.seekTo(0L);
			}

			if (playerView.getPlayer() != null) {
				playerView.getPlayer().setPlayWhenReady(false);
				playerView.getPlayer().stop();
				playerView.getPlayer().seekTo(0L);
			}
		}

		// Releases every player still recorded, including ones for pages no longer bound.
		for (ExoPlayer p : players) {
			p.release();
		}
		players.clear();
	}
}
