/*
 * Reuses the fragment_register layout and its single field, which here holds the name. Back moves
 * the pager to page 0. Next trims the text; if anything is left, it stores the name in
 * RegistroActivity and moves to page 2, otherwise the field shows an error. The host is cast when
 * a button is pressed, so it must be a RegistroActivity by then.
 */
package com.obnotia.fannatix.game.fragmentRegister;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.obnotia.fannatix.game.Activities.RegistroActivity;
import com.obnotia.fannatix.game.R;

/**
 * Page 1 of the sign-up: the user name. A name that is not empty is kept by the host and the
 * password page shows; back returns to the email.
 */
public class FragmentRegisterNameUser extends Fragment {

    private EditText editText_nameUser_register;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_register, container, false);
        ((TextView) rootView.findViewById(R.id.titulo_register)).setText(R.string.TuNombreUsuario);
        // The id says email because all the sign-up pages inflate the same layout; on this page
        // the field holds the user name.
        editText_nameUser_register = (EditText) rootView.findViewById(R.id.editText_email_register);
        rootView.findViewById(R.id.anterior_paso).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((RegistroActivity) getActivity()).setCurrentItemback(0, true);
            }
        });
        Button sigCampo = (Button) rootView.findViewById(R.id.siguiente_paso_primero);
        sigCampo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String nameUser = editText_nameUser_register.getText().toString().trim();
                // Only emptiness is checked: a name made only of spaces trims to an empty string
                // and is refused, and any other text passes.
                if (nameUser.length() > 0) {
                    ((RegistroActivity) getActivity()).setNameUser(nameUser);
                    ((RegistroActivity) getActivity()).setCurrentItem(2, true);
                } else {
                    editText_nameUser_register.setError(getResources().getString(R.string.NombreNoValido));
                }
            }
        });
        return rootView;
    }
}
