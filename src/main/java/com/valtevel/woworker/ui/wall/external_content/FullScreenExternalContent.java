package com.valtevel.woworker.ui.wall.external_content;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.res.ResourcesCompat;

import com.valtevel.woworker.R;

import app.base.BaseActivity;
import webviews.WebViewPool;

/**
 * Shows the external content's WebView (the one the content screen left in WebViewPool) full
 * screen, with a button to leave at the corner the content gives (extra "buttonPosition": 1 top
 * left, 2 top right, 3 bottom right, 4 bottom left). Without "allow_rotation" it stays portrait.
 */
public class FullScreenExternalContent extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (!getIntent().getBooleanExtra("allow_rotation", false)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        RelativeLayout root = new RelativeLayout(this);
        WebView webView = WebViewPool.getInstance().getView();
        if (webView != null) {
            if (webView.getParent() != null) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
            root.addView(webView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        ImageView close = new ImageView(this);
        close.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_fullscreen, null));
        close.setOnClickListener(v -> finish());
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
        int position = getIntent().getIntExtra("buttonPosition", 2);
        params.addRule(position == 3 || position == 4 ? RelativeLayout.ALIGN_PARENT_BOTTOM : RelativeLayout.ALIGN_PARENT_TOP);
        params.addRule(position == 1 || position == 4 ? RelativeLayout.ALIGN_PARENT_LEFT : RelativeLayout.ALIGN_PARENT_RIGHT);
        root.addView(close, params);
        setContentView(root);
    }

}
