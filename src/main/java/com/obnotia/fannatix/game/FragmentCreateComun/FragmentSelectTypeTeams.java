/*
 * Offers two radio buttons, looked up by id inside a radio group, as one page of the
 * community-creation pager. When the next button is pressed, it sends the chosen index to the
 * hosting CreateComunityActivity through setTypeTeams and moves the pager to page 4. The index is
 * 0 for opcionF1 and 1 for opcionF2. A click on either radio button goes through
 * ChangeradioButtonSelect, which updates position_metod and sets both checked states itself.
 * onActivityCreated depends on the group and button stored by onCreateView.
 */
package com.obnotia.fannatix.game.FragmentCreateComun;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.obnotia.fannatix.game.Activities.CreateComunityActivity;
import com.obnotia.fannatix.game.R;

public class FragmentSelectTypeTeams extends Fragment {

    /**
     * Chosen option index, 0 by default. It is written both by radio clicks and by the next-button
     * handler.
     */
    int position_metod=0;
    private RadioGroup contenedor1,contenedor2;
    RadioButton opcionF1;
    RadioButton opcionF2;
    private Button CambiarMetodoLiga;

    public FragmentSelectTypeTeams() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
      View v= inflater.inflate(R.layout.fragment_fragment_select_type_teams, container, false);

        contenedor2 = (RadioGroup) v.findViewById(R.id.opciones_select_whit);
          CambiarMetodoLiga=(Button)v.findViewById(R.id.siguiente_paso_primero);

        return v;
    }
    public void onButtonPressed(Uri uri) {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Both buttons are found by id inside the group, so the layout must place radio_deposito
        // and radio_paypal within opciones_select_whit.
        opcionF1= (RadioButton) contenedor2.findViewById(R.id.radio_deposito);
        opcionF2= (RadioButton) contenedor2.findViewById(R.id.radio_paypal);

        // Each radio click sets the clicked button and clears the other explicitly, so exactly one
        // of the two ends up checked.
        opcionF1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChangeradioButtonSelect(0);
            }
        });
        opcionF2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChangeradioButtonSelect(1);
            }
        });

        CambiarMetodoLiga.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The handler reads the checked states rather than trusting position_metod. If
                // neither button is checked, the earlier value is sent.
                if (opcionF1.isChecked()){
                    position_metod=0;

                }else if (opcionF2.isChecked()){
                    position_metod=1;

                }

                ((CreateComunityActivity)getActivity()).setTypeTeams(position_metod);
                ((CreateComunityActivity)getActivity()).setCurrentItem(4,true);

            }
        });

    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
    private void NotyfiAdapter(){

    }

    /**
     * Returns true for lengths 4 to 14 inclusive. For example, "abcd" (4) passes, while "abc" (3)
     * and a 15-character name fail. A null name throws NullPointerException.
     */
    private boolean isValidNombreUser(String name) {

        return name.length()>=4 && name.length()<=14;
    }

    public void getDrawable(Button boton, int resource){
        boton.setBackgroundResource(resource);
    }
    /**
     * Stores value, then checks the matching button and unchecks the other. Any value other than 0
     * or 1 falls to default and checks opcionF1, while position_metod keeps that value. For
     * example, value 2 checks opcionF1, and the next-button click then resets the index to 0.
     */
    private void ChangeradioButtonSelect(int value){
        position_metod=value;

        switch (position_metod)
        {
            case 0:{
                opcionF1.setChecked(true);
                opcionF2.setChecked(false);
            }break;
            case 1:{
                opcionF2.setChecked(true);
                opcionF1.setChecked(false);
            }break;
            default:{
                opcionF1.setChecked(true);
                opcionF2.setChecked(false);
            }
            break;
        }
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }


}
