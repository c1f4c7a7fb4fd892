/*
 * Shows two radio-button options as one page of the community-creation pager and, when its button
 * is pressed, passes the chosen index to the hosting CreateComunityActivity through
 * setPublicorPrivate, then moves the pager to page 3. The chosen index is 0 for the first option
 * and 1 for the second. onCreateView stores the radio group and the button, and onActivityCreated
 * reads both, so it must run after the view is built.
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

public class FragmentPublicOrPrivate extends Fragment {

    private RadioGroup contenedor2;

    /**
     * Index of the selected option. It starts at 0, so the first radio button is pre-checked the
     * first time the view is shown.
     */
    int position_metod=0;
    private Button CambiarMetodoLiga;

    public FragmentPublicOrPrivate() {
        // Required empty public constructor

    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v= inflater.inflate(R.layout.fragment_fragment_public_or_private, container, false);
        CambiarMetodoLiga=(Button)v.findViewById(R.id.btn_cambiar_nombreEquipo);
        contenedor2 = (RadioGroup) v.findViewById(R.id.opciones_metodoLiga);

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


        // The options are read by child position, so the first two children of the radio group in
        // the layout must be RadioButtons or these casts fail.
        final RadioButton  opcionI1 = (RadioButton) contenedor2.getChildAt(0);
        final RadioButton  opcionI2 = (RadioButton) contenedor2.getChildAt(1);

        // Re-checks the last stored choice. Any value other than 1 checks the first option.
        switch (position_metod)
        {
            case 0:
                opcionI1.setChecked(true);
                break;
            case 1:
                opcionI2.setChecked(true);
                break;
            default:
                opcionI1.setChecked(true);
                break;
        }

        // The click stores the index on the activity before switching pages. Both casts assume the
        // host activity is CreateComunityActivity.
        CambiarMetodoLiga.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // If neither option is checked, position_metod keeps its earlier value, and that
                // value is what gets sent.
                if (opcionI1.isChecked()){
                    position_metod=0;

                }else if (opcionI2.isChecked()){
                    position_metod=1;

                }

                ((CreateComunityActivity)getActivity()).setPublicorPrivate(position_metod);
                ((CreateComunityActivity)getActivity()).setCurrentItem(3,true);

            }
        });

    }

    @Override
    public void onDetach() {
        super.onDetach();

    }
    private void NotyfiAdapter(){


    }


    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }


}
