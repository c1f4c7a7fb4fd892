package com.obnotia.fannatix.game.fragmentRegister;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.obnotia.fannatix.game.Activities.MainActivity;
import com.obnotia.fannatix.game.Activities.RegistroActivity;
import com.obnotia.fannatix.game.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Page 2 of the sign-up: the password (4 to 12 characters, no spaces, as ChangePasswordActivity
 * asks); then the sign-up is sent with the email and name the host kept. The host is cast only when a button is pressed, so the page can be built in any pager.
 */
public class FragmentRegisterPassword extends Fragment {

    private EditText editText_password_register;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_register, container, false);
        ((TextView) rootView.findViewById(R.id.titulo_register)).setText(R.string.TuContrasena);
        editText_password_register = (EditText) rootView.findViewById(R.id.editText_email_register);
        editText_password_register.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        rootView.findViewById(R.id.anterior_paso).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((RegistroActivity) getActivity()).setCurrentItemback(1, true);
            }
        });
        Button sigCampo = (Button) rootView.findViewById(R.id.siguiente_paso_primero);
        sigCampo.setText(R.string.CrearCuenta);
        sigCampo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String contrasena = editText_password_register.getText().toString().trim();
                if (contrasena.length() < 4 || contrasena.length() > 12 || contrasena.contains(" ")) {
                    editText_password_register.setError(getResources().getString(R.string.ContrasenaNoValida));
                    return;
                }
                RegistroActivity host = (RegistroActivity) getActivity();
                JSONObject jobject = new JSONObject();
                try {
                    jobject.put("email", host.getEmail());
                    jobject.put("nombre_user", host.getNameUser());
                    jobject.put("contrasena", contrasena);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Signed up, the user goes on as after a log-in
                MainActivity.entrar(host, "https://game.example/api/v1/usuarios/registro", jobject);
            }
        });
        return rootView;
    }
}
