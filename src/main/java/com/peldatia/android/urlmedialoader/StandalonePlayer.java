/*
 * Shows one video full screen through the VideoLoader singleton, keyed by the "param_video_key"
 * Intent extra. Each onResume or shutter tap binds the frame to that key and attaches a player.
 * onPause releases it and stores the key as current.
 */
package com.peldatia.android.urlmedialoader;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.peldatia.android.urlmedialoader.player.FullScreenPlayerFrame;
import com.peldatia.android.urlmedialoader.player.PlayerFrame;

public class StandalonePlayer extends AppCompatActivity
{
	VideoLoader.VideoKey videoKey;

	FullScreenPlayerFrame playerFrame;

	public PlayerFrame getPlayerFrame()
	{
		return playerFrame;
	}

	RelativeLayout externalLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		getWindow().setBackgroundDrawable(null);
		super.onCreate(savedInstanceState);
		setContentView(AppResources.Layouts.activity_player_standalone);
		playerFrame = findViewById(AppResources.Ids.player_frame);
		playerFrame.setControlVisibility(true);
		externalLayout = findViewById(AppResources.Ids.external_layout_import);

		// result is not used
		VideoLoader.isLollipopOrLater();
		playerFrame.getShutterView().setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				playVideo();
			}
		});
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		playVideo();
	}

	public void playVideo()
	{
		// Clearing the suspended flag first keeps attachPlayer from returning early. With no
		// current key, isOtherKeyActive answers false while this screen plays.
		VideoLoader.getInstance().resume();
		videoKey = getIntent().getParcelableExtra("param_video_key");
		VideoLoader.getInstance().clearCurrentKey();
		VideoLoader.getInstance().setCallbackFor(videoKey, playerFrame);
		VideoLoader.getInstance().attachPlayer(StandalonePlayer.class, videoKey, playerFrame);
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		VideoLoader.getInstance().detachActivity(StandalonePlayer.class);
		VideoLoader.getInstance().setCurrentKey(videoKey);
	}

	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
	}

	/**
	 * Does nothing when the content view has no external layout.
	 */
	public void addExternalLayout(View view)
	{
		if(externalLayout!=null){
			externalLayout.addView(view, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		}
	}
}
