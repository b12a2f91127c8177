/*
 * Shows two image buttons, each of which hands a fixed web address to any app that handles a
 * browsable view intent. A banner ad is added to the same layout.
 */
package com.calrera.backchallenge;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

public class FollowUsActivity extends Activity{

	private ImageButton facebookLike, twitterFollow;
	private RelativeLayout rlayout;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.follow_layout);
		
		rlayout = (RelativeLayout) findViewById(R.id.followus_layout);
		facebookLike = (ImageButton) findViewById(R.id.facebook_like_button);
		twitterFollow = (ImageButton) findViewById(R.id.twitter_button);
		
		//Create and set the banner ad
		AdUtil.createBannerView(FollowUsActivity.this);
		AdUtil.setAdSize(FollowUsActivity.this);
		AdUtil.addLayout(FollowUsActivity.this, rlayout);
		
		//When facebook like page button is clicked
		facebookLike.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent mIntent = new Intent();
				mIntent.setAction(android.content.Intent.ACTION_VIEW);
				// CATEGORY_BROWSABLE limits the match to activities that accept links from a
				// browser context.
				mIntent.addCategory(Intent.CATEGORY_BROWSABLE);
				mIntent.setData(Uri.parse("https://www.facebook.com"));
				startActivity(mIntent);

			}
		});
		
		//When twitter follow page button is clicked
		twitterFollow.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent mIntent = new Intent();
				mIntent.setAction(android.content.Intent.ACTION_VIEW);
				mIntent.addCategory(Intent.CATEGORY_BROWSABLE);
				mIntent.setData(Uri.parse("https://twitter.com"));
				startActivity(mIntent);

			}
		});
	}
}
