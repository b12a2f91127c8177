/*
 * Shows one instruction text from the instructions string array, chosen by intent extras. When the
 * activity number is 2, the list position from the single-video screen indexes the array directly.
 * Otherwise, the workout step is mapped in pairs, so that an exercise and the rest after it share
 * a text.
 */
package com.calrera.backchallenge;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

public class InstructionOverlayActivity extends Activity{

	private TextView instruction_textView;
	private Button btnBack;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
		setContentView(R.layout.instruction_text_layout);

		instruction_textView = (TextView) findViewById(R.id.help_text);
		btnBack = (Button) findViewById(R.id.instruction_back_button);
		//get the intent from the exercise
		Intent mIntent = getIntent();
		int help_number = mIntent.getIntExtra("com.calrera.backchallenge.HELP", 0);
		int help_number_for_exercise_list = mIntent.getIntExtra("com.calrera.backchallenge.HELPVIDEO", 0);
		// Missing extras read as 0, so a caller that sends only HELP gets the workout-step branch.
		int activity_number = mIntent.getIntExtra("com.calrera.backchallenge.EXERCISE_ACT", 0);

		//get all the instruction strings
		String[] help_string = getResources().getStringArray(R.array.instructions);

		//back button is pressed
		btnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onBackPressed();
			}
		});

		if(activity_number == 2){
			switch (help_number_for_exercise_list) {
			case 0:
				instruction_textView.setText(help_string[0]);
				break;
			case 1:
				instruction_textView.setText(help_string[1]);
				break;
			case 2:
				instruction_textView.setText(help_string[2]);
				break;
			case 3:
				instruction_textView.setText(help_string[3]);
				break;

			default:
				break;
			}
		}else{
			// For example, step 5 (leg raises) and step 6 (the rest after them) both show index 2.
			// Step 0, before the first press, matches no case and leaves the layout's text.
			switch(help_number){
			case 1:
			case 2:
				instruction_textView.setText(help_string[0]);
				break;
			case 3:
			case 4:
				instruction_textView.setText(help_string[1]);
				break;
			case 5:
			case 6:
				instruction_textView.setText(help_string[2]);
				break;
			case 7:
			case 8:
				instruction_textView.setText(help_string[3]);
				break;
			}
		}
	} 

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
}
