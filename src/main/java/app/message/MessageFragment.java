/*
 * Shows a text message beneath the company logo of the logged-in user. newInstance stores the text
 * in the fragment arguments, and onCreateView reads it back, inflates the binding and starts the
 * logo load through Glide.
 */
package app.message;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.binding.ImageTextRelativeBinding;

import com.valtevel.woworker.dto.response.ResponseLogin;

import app.base.BaseFragment;

import app.util3.GlideUtils;

public class MessageFragment extends BaseFragment {

    public static MessageFragment newInstance(String message) {
        MessageFragment fragment = new MessageFragment();
        Bundle args = new Bundle();
        // The key "message" must match the one read in onCreateView.
        args.putString("message", message);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final ImageTextRelativeBinding root = ImageTextRelativeBinding.inflate(inflater, container, false);

        BaseBundle args = getArguments();
        String message = "";
        if (args != null) {
            // Falls back to an empty label when the fragment was created without arguments or
            // without this key.
            message = args.getString("message", "");
        }

        // The logo is loaded only while an activity is attached and a stored login response
        // exists; otherwise the image view is left as inflated.
        if (getActivity() != null) {
            ResponseLogin resp = ResponseLogin.getInstance(getContext());
            if (resp != null) {
                GlideUtils.getRequestManager(getActivity().getApplicationContext())
                        .load(resp.getCompany().getLogo())
                        .into(root.image);
            }
        }

        root.label.setText(message);
        return root.getRoot();
    }
}
