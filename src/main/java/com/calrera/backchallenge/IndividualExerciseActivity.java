/*
 * Plays a single exercise video chosen by its list position, reusing the workout layout. The count
 * text and progress bar are hidden, and the begin button becomes a back button. Positions 0 to 3
 * choose sit-up, crunch, leg raise or plank, and the video loops until the user leaves. The
 * instruction link opens InstructionOverlayActivity. It marks the request with activity number 2,
 * so the overlay reads the list position instead of a workout step.
 */
package com.calrera.backchallenge;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

public class IndividualExerciseActivity extends Activity{
	 
	private VideoView video;
	private TextView title, instruction, exercise;
	private Button backButton;
	private ProgressBar progressBar;
	private String back_string, sitUp_string, crunch_string, legRaise_string, plank_string;
	private RelativeLayout rlayout;
	int list_position;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.exercisevideo_layout);

		rlayout = (RelativeLayout) findViewById(R.id.exerciseVideo_layout);
		title = (TextView) findViewById(R.id.video_layout_title);
		video = (VideoView) findViewById(R.id.video_select);
		instruction = (TextView) findViewById(R.id.video_instruction);		
		exercise = (TextView) findViewById(R.id.video_exercise); 
		progressBar = (ProgressBar) findViewById(R.id.video_progressBar);
		backButton = (Button) findViewById(R.id.video_back_button);


		//Create and set the banner ad
		AdUtil.createBannerView(IndividualExerciseActivity.this);
		AdUtil.setAdSize(IndividualExerciseActivity.this);
		AdUtil.addLayout(IndividualExerciseActivity.this, rlayout);

		//setting string values
		back_string = getResources().getString(R.string.back);
		sitUp_string = getResources().getString(R.string.sitUp);
		crunch_string = getResources().getString(R.string.crunch);
		legRaise_string = getResources().getString(R.string.legRaise);
		plank_string = getResources().getString(R.string.plank);

		// Defaults to 0, the sit-up video, when the extra is missing.
		list_position = getIntent().getIntExtra("com.calrera.backchallenge.VIDEO", 0);

		// The layout is shared with the guided workout, so the parts used only there are removed
		// with GONE, and they take no space.
		exercise.setVisibility(View.GONE);
		progressBar.setVisibility(View.GONE);
		backButton.setText(back_string);
		playVideo(list_position);

		//If instruction is clicked
		instruction.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) { 
				Intent insIntent = new Intent(v.getContext() , InstructionOverlayActivity.class);
				insIntent.putExtra("com.calrera.backchallenge.HELPVIDEO", list_position);
				// The value 2 switches the overlay to reading HELPVIDEO; without it, the overlay
				// would treat the request as a workout step.
				insIntent.putExtra("com.calrera.backchallenge.EXERCISE_ACT", 2);
				startActivity(insIntent);

			}
		});

		//If back button is pressed that returns to the previous screen.
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onBackPressed();
			}
		});
	}

	/**
	 * Restarting in the completion listener makes the clip loop.
	 */
	private void playback(){
		video.requestFocus();
		video.start();
		video.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer arg0) {
				video.start();

			}
		});
	}

	/**
	 * A position outside 0 to 3 matches no case, so no video is loaded and the title keeps its
	 * layout text.
	 */
	public void playVideo(int pos) {
		switch(pos){
		case 0:
			//sit up
			video.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.sit_up));
			playback();
			title.setText(sitUp_string);
			break;
		case 1:
			//crunch
			video.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.crunch));
			playback();
			title.setText(crunch_string);
			break;
		case 2:
			//leg raise
			video.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.leg_raise));
			playback();
			title.setText(legRaise_string);

			break;
		case 3:
			//plank
			video.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.plank));
			playback();
			title.setText(plank_string);
			break;
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

}
