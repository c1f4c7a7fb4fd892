/*
 * Shares the fragment_register layout with the other sign-up pages; it sets the title, hides the
 * back button and switches the field to email input. The button checks the trimmed text against
 * Android's EMAIL_ADDRESS pattern. On a match it stores the email in RegistroActivity and moves
 * the pager to page 1; otherwise the field shows an error and the page stays.
 */
package com.obnotia.fannatix.game.fragmentRegister;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.InputType;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.obnotia.fannatix.game.Activities.RegistroActivity;
import com.obnotia.fannatix.game.R;

/**
 * Page 0 of the sign-up: the email. A valid one is kept by the host and the next page shows.
 */
public class FragmentRegisterEmail extends Fragment {

    private EditText editText_email_register;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_register, container, false);
        ((TextView) rootView.findViewById(R.id.titulo_register)).setText(R.string.TuCorreo);
        // Hidden because no page comes before this one.
        rootView.findViewById(R.id.anterior_paso).setVisibility(View.GONE);
        editText_email_register = (EditText) rootView.findViewById(R.id.editText_email_register);
        editText_email_register.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        Button sigCampo = (Button) rootView.findViewById(R.id.siguiente_paso_primero);
        sigCampo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed before the check, so spaces typed around an address neither
                // fail the check nor get stored.
                String email = editText_email_register.getText().toString().trim();
                if (Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                    ((RegistroActivity) getActivity()).setSaveEmail(email);
                    ((RegistroActivity) getActivity()).setCurrentItem(1, true);
                } else {
                    editText_email_register.setError(getResources().getString(R.string.CorreoNoValido));
                }
            }
        });
        return rootView;
    }
}
