/*
 * Runs one day's guided workout as a fixed sequence of steps, driven by presses of the begin
 * button through changeVideoOfExercise. The step counter picks between exercise steps, which load
 * and loop a bundled video and show the day's repetition count, and 60-second rest steps run by
 * restTimer. The plank step is timed by plankTimer. Both timers move the shared progress bar and
 * play the notification sound when they end. reset, the instruction click and onPause cancel both
 * timers. The last step records nothing itself: it stops media, requests an interstitial ad and
 * opens FinishActivity with the day.
 */
package com.calrera.backchallenge;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.millennialmedia.android.MMAd;
import com.millennialmedia.android.MMInterstitial;
import com.millennialmedia.android.MMRequest;
import com.millennialmedia.android.RequestListener;

public class ExerciseVideoActivity extends Activity{

	private VideoView exercise_video;
	private TextView title, instruction, exercise_name;
	private Button beginButton;
	private ProgressBar exercise_progressBar;
	/**
	 * button_count is the current step: 1, 3, 5 and 7 are exercises, 2, 4 and 6 are rests, and 8
	 * ends the workout. elapsedTicks is shared by both timers and is reset by whichever one
	 * starts.
	 */
	private int button_count = 0, elapsedTicks = 0;
	private int day = 0;
	private String next_string, sitUp_string, crunch_string, legRaise_string, plank_string, do_string,
	ins_sitUp_string, ins_crunch_string, ins_legRaise_string, ins_plank_string, rest_for_60_string,
	next_exercise_string, ready_string, ready_plank_string, finish_string;
	/**
	 * Filled from RetrieveVariable.getExerciseCount(day) and read at indexes 0 to 3, so it needs
	 * at least four entries.
	 */
	private int[] count_values;
	private int sitUp_count, crunch_count, legRaise_count, plank_count;
	private RelativeLayout rlayout;
	private MediaPlayer mPlayer;
	/**
	 * Kept in fields so that reset, onPause and the instruction click can cancel a running
	 * countdown; null means none was started since the last reset.
	 */
	CountDownTimer restCountDownTimer = null;
	CountDownTimer plankCountDownTimer = null;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.exercisevideo_layout);

		rlayout = (RelativeLayout) findViewById(R.id.exerciseVideo_layout);

		// Falls back to 0 when the launching intent has no day extra; the same value is passed on
		// to FinishActivity at the end.
		day = getIntent().getIntExtra("com.calrera.backchallenge.DAY", 0);

		//find the id's
		title = (TextView) findViewById(R.id.video_layout_title);
		instruction = (TextView) findViewById(R.id.video_instruction);
		exercise_name = (TextView) findViewById(R.id.video_exercise);
		exercise_video = (VideoView) findViewById(R.id.video_select);
		beginButton = (Button) findViewById(R.id.video_back_button);
		exercise_progressBar = (ProgressBar) findViewById(R.id.video_progressBar);

		//get all the strings to set the title, texts for each exercise
		next_string = getResources().getString(R.string.next);
		sitUp_string = getResources().getString(R.string.sitUp);
		crunch_string = getResources().getString(R.string.crunch);
		legRaise_string = getResources().getString(R.string.legRaise);
		plank_string = getResources().getString(R.string.plank);
		do_string = getResources().getString(R.string.do_string);
		ins_sitUp_string = getResources().getString(R.string.ins_sitUp);
		ins_crunch_string = getResources().getString(R.string.ins_crunch);
		ins_legRaise_string = getResources().getString(R.string.ins_legRaise);
		ins_plank_string = getResources().getString(R.string.ins_plank);
		rest_for_60_string = getResources().getString(R.string.rest_for_60);
		next_exercise_string = getResources().getString(R.string.next_exercise);
		ready_string = getResources().getString(R.string.ready);
		ready_plank_string = getResources().getString(R.string.ready_plank);
		finish_string = getResources().getString(R.string.finish);

		//add ad
		AdUtil.createBannerView(ExerciseVideoActivity.this);
		AdUtil.setAdSize(ExerciseVideoActivity.this);
		AdUtil.addLayout(ExerciseVideoActivity.this, rlayout);

		//get the exercise counts for this day
		RetrieveVariable valueHelper = new RetrieveVariable();
		count_values = valueHelper.getExerciseCount(day);

		// The plank count is its length in seconds.
		sitUp_count = count_values[0];
		crunch_count = count_values[1];
		legRaise_count = count_values[2];
		plank_count = count_values[3];

		//onClick for instruction - it open an overlay activity with instruction
		instruction.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) { 
				Intent insIntent = new Intent(v.getContext() , InstructionOverlayActivity.class);
				// The overlay maps the step to an exercise text; for example, steps 3 and 4 both
				// show the crunch instructions.
				insIntent.putExtra("com.calrera.backchallenge.HELP", button_count);
				startActivity(insIntent);
				// Opening the help stops both timers, and nothing restarts them on return. A rest
				// cut short this way never plays its end sound, and the next press moves on.
				if(restCountDownTimer != null)
					restCountDownTimer.cancel();
				exercise_progressBar.setProgress(60);
				reset();

			}
		});
	} 

	/**
	 * The completion listener restarts the same video, so it loops until a new URI is set or
	 * playback is stopped.
	 */
	private void playvideo(){
		exercise_video.requestFocus();
		exercise_video.start();
		exercise_video.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer arg0) {
				exercise_video.start();

			}
		});
	}

	/**
	 * Each call first sets the button to the generic next label, and some steps then replace it.
	 * Calls after step 8 match no case and only change that label.
	 */
	public void changeVideoOfExercise(View v) {
		button_count++;
		beginButton.setText(next_string);
		switch (button_count) {

		case 1:
			exercise_progressBar.setProgress(60);
			exercise_video.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.sit_up));
			playvideo();
			title.setText(sitUp_string);
			exercise_name.setText(do_string + " " + sitUp_count + " " + ins_sitUp_string);
			break;
		case 2: 
			exercise_name.setText(rest_for_60_string);
			restTimer();
			break;
		case 3: 
			// This ends the rest early when the user moves on before the 60 seconds are up.
			if(restCountDownTimer != null){
				restCountDownTimer.cancel();
			}
			reset();
			exercise_progressBar.setProgress(60);
			exercise_video.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.crunch));
			playvideo();
			title.setText(crunch_string);
			exercise_name.setText(do_string + " " + crunch_count + " " + ins_crunch_string);
			break;
		case 4:
			exercise_name.setText(rest_for_60_string);
			restTimer();
			break;
		case 5:
			if(restCountDownTimer != null){
				restCountDownTimer.cancel();
			}
			reset();
			exercise_progressBar.setProgress(60);
			exercise_video.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.leg_raise));
			playvideo();
			title.setText(legRaise_string);
			exercise_name.setText(do_string + " " + legRaise_count + " " + ins_legRaise_string);
			break;
		case 6:
			exercise_name.setText(rest_for_60_string);
			// Step 6 is the last rest, so the button already tells the user the plank comes next.
			beginButton.setText(ready_plank_string);
			restTimer();
			break;
		case 7:
			if(restCountDownTimer != null){
				restCountDownTimer.cancel();
			}
			reset();
			exercise_progressBar.setProgress(60);
			exercise_video.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.plank));
			playvideo();
			title.setText(plank_string);
			beginButton.setText(finish_string);
			exercise_name.setText(do_string + " " + plank_count + " " + ins_plank_string);
			// The plank count is passed as a number of seconds.
			plankTimer(plank_count);
			break;
		case 8:
			exercise_video.stopPlayback();
			// mPlayer exists here because onResume created it before any button press could reach
			// this step.
			mPlayer.stop();
			showInterstitialAds();
			Intent finishIntent = new Intent(v.getContext(), FinishActivity.class);
			finishIntent.putExtra("com.calrera.backchallenge.NOOFDAY", day);
			finishIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(finishIntent);
			break;

		}
	}

	// 60 second rest countdown, advancing the progress bar every second.
	private void restTimer(){
		// Each tick adds one to this counter, so the bar grows toward its maximum of 60, one step
		// per second.
		elapsedTicks = 1;
		exercise_progressBar.setMax(60);
		restCountDownTimer = new CountDownTimer(60000, 1000) {
			public void onTick(long millisUntilFinished) {
				elapsedTicks += 1;
				exercise_progressBar.setProgress(elapsedTicks);
			}
			public void onFinish() {
				// Once the rest is over, the user is prompted to press for the next exercise, and
				// the sound plays.
				exercise_name.setText(next_exercise_string);
				beginButton.setText(ready_string);
				mPlayer.start();
			}
		}.start();
	}

	private void plankTimer(int plank_timer){
		elapsedTicks = 1;
		// For example, a plank count of 30 gives a 30000 ms countdown and a bar maximum of 30.
		int timer = plank_timer*1000;
		exercise_progressBar.setMax(plank_timer);
		plankCountDownTimer = new CountDownTimer(timer, 1000) {
			public void onTick(long millisUntilFinished) {
				elapsedTicks += 1;
				exercise_progressBar.setProgress(elapsedTicks);
			}
			public void onFinish() {
				mPlayer.start();
			}
		}.start();
	}

	/**
	 * Cancels the rest and plank timers, so none goes on after a pause or a new step, and drops
	 * them.
	 */
	private void reset() {
		if(restCountDownTimer != null)
			restCountDownTimer.cancel();
		if(plankCountDownTimer != null)
			plankCountDownTimer.cancel();
		restCountDownTimer = null;
		plankCountDownTimer = null;                        
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A new player is created on every resume, after the one before it is released. onStop
		// stops it, and the rest and plank timers play it when they finish.
		if(mPlayer != null)
			mPlayer.release();
		mPlayer = MediaPlayer.create(ExerciseVideoActivity.this, R.raw.notify);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Timers are cancelled rather than paused, so a rest or plank that is left mid-way does
		// not resume.
		reset();
	}

	@Override
	protected void onStop() {
		super.onStop();
		mPlayer.stop();
	}

	private void showInterstitialAds() {
		// fetch runs asynchronously. The ad is shown only from the listener once the request
		// completes, which is after FinishActivity has already been started.
		final MMInterstitial interstitial = new MMInterstitial(this);

		// create a request
		final MMRequest request = new MMRequest();

		interstitial.setMMRequest(request);

		interstitial.setApid("YOUR_INTERSTITIAL_APID");
		interstitial.setListener(new RequestListener.RequestListenerImpl() {
			@Override
			public void requestCompleted(MMAd mmAd) {
				interstitial.display();
			}});
		interstitial.fetch();

	}
}
