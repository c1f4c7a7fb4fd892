/*
 * A text field and a next button that stays disabled until the trimmed text passes isValidName.
 * Each edit re-checks the text and swaps the button background, and a tap passes the last trimmed
 * text to siguiente. The league-name, code and join-name pages change only getHint, isValidName
 * and siguiente.
 */
package com.obnotia.fannatix.game.FragmentCreateComun;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.obnotia.fannatix.game.Activities.CreateComunityActivity;
import com.obnotia.fannatix.game.R;

/**
 * Page 4 of community creation: the team name. Next is enabled only for a valid name. The other
 * one-field pages of the league wizards extend it with their hint, rule and next step.
 */
public class FragmentRegisterComunityNameTeam extends Fragment {

    protected Button sigCampo;
    protected EditText editText_name_register;
    /**
     * Holds the last trimmed text; it is "" until the first edit, while the button is still
     * disabled.
     */
    String name = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_register_name, container, false);
        sigCampo = (Button) v.findViewById(R.id.siguiente_paso_primero);
        editText_name_register = (EditText) v.findViewById(R.id.editText_name_register);
        editText_name_register.setHint(getHint());
        // Starting disabled keeps an empty field from moving on; the background is the layout's
        // until the first edit.
        sigCampo.setEnabled(false);
        editText_name_register.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                // Trimmed before the check and the tap, so "  Real  " is checked and sent as
                // "Real".
                name = s.toString().trim();
                sigCampo.setEnabled(isValidName(name));
                getDrawable(sigCampo, isValidName(name) ? R.drawable.button_drawable_register_enabled
                        : R.drawable.button_drawable_register_noenabled);
            }
        });
        sigCampo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                siguiente(name);
            }
        });
        return v;
    }

    protected int getHint() {
        return R.string.NombreEquipo;
    }

    /**
     * As the team name change: 4 to 8 characters and no spaces.
     */
    protected boolean isValidName(String name) {
        // For example "Real" (4) passes, "Bar" (3) fails on length, and "Real Club" fails because
        // it has a space.
        return name.indexOf(' ') == -1 && name.length() >= 4 && name.length() <= 8;
    }

    /**
     * Page 5 is the crest page, FragmentCreateComunityAddTeam in the creation wizard.
     */
    protected void siguiente(String name) {
        ((CreateComunityActivity) getActivity()).setNameTeam(name);
        ((CreateComunityActivity) getActivity()).setCurrentItem(5, true);
    }

    public void getDrawable(Button boton, int resource) {
        boton.setBackgroundResource(resource);
    }
}
