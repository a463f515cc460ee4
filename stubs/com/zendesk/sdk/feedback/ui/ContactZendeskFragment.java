// Stand-in for the Zendesk SDK v1 (com.zendesk:sdk, not served): only the members this app calls.
package com.zendesk.sdk.feedback.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.zendesk.sdk.attachment.ImageUploadHelper;
import com.zendesk.sdk.model.request.CreateRequest;
import com.zendesk.sdk.network.impl.ZendeskConfig;
import com.zendesk.service.ErrorResponse;
import com.zendesk.service.ZendeskCallback;

/** A message box and a send button; the message becomes a request with the attachments uploaded meanwhile. */
public class ContactZendeskFragment extends Fragment {
    private ImageUploadHelper imageUploadService;
    private EditText mMessage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imageUploadService = new ImageUploadHelper();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(inflater.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        mMessage = new EditText(inflater.getContext());
        // Fixed English text here; the Zendesk SDK takes this hint from its localized string
        // resources.
        mMessage.setHint("How can we help you?");
        mMessage.setMinLines(5);
        layout.addView(mMessage, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Button send = new Button(inflater.getContext());
        send.setText("Send");
        send.setOnClickListener(v -> send());
        layout.addView(send, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    private void send() {
        CreateRequest request = new CreateRequest();
        // A fixed subject here; in the Zendesk SDK it comes from the feedback configuration of the
        // contact screen.
        request.setSubject("Feedback");
        request.setDescription(mMessage.getText().toString());
        request.setAttachments(imageUploadService.getUploadedAttachments());
        ZendeskConfig.INSTANCE.provider().requestProvider().createRequest(request, new ZendeskCallback<CreateRequest>() {
            @Override
            public void onSuccess(CreateRequest result) {
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "Message sent", Toast.LENGTH_SHORT).show();
                    getActivity().finish();
                }
            }

            @Override
            public void onError(ErrorResponse error) {
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), error.getReason(), Toast.LENGTH_LONG).show();
                }
            }
        });
    }
}
