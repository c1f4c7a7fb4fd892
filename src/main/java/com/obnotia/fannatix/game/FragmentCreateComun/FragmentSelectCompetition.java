/*
 * Lists competitions from AdapterCompetitions in a NestedListView for the community-creation pager
 * and highlights the row the user taps. When the next button is pressed, it sends that row's text
 * to the hosting CreateComunityActivity as the league type. onCreateView only finds and stores
 * views. onActivityCreated then creates the adapter and wires both listeners, so it relies on
 * those fields already being set. Between the tap and the click, the chosen value is held in
 * TipoIdliga and the row position in index.
 */
package com.obnotia.fannatix.game.FragmentCreateComun;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obnotia.fannatix.game.Activities.CreateComunityActivity;
import com.obnotia.fannatix.game.Adapter.AdapterCompetitions;
import com.obnotia.fannatix.game.R;
import com.obnotia.fannatix.game.util.NestedListView;

public class FragmentSelectCompetition extends Fragment {

    private String nombreliga,nameTeam,idliga,urlimage,namUser,idligas,metodo,iduser;
    /**
     * Text read from the tapped row's urlimagen view. It stays null until the first tap.
     */
    private String TipoIdliga;
    private TextView textViewPrice;
    private NestedListView nestedListView;
    private Button changeorAddTeam;
    private AdapterCompetitions adapterCompetitions;
    /**
     * Position of the most recently tapped row, or 0 before any tap.
     */
    private int index = 0;
    ProgressBar progressBar_finis_register;

    private LinearLayout linearSuccesful;
    private LinearLayout Linear_need_Complete;
    private Button buttonTryAgain;
    private LinearLayout linearErrorComplete;
    private TextView textViewSucces;

    private long SPLASH_DELAY =3500;


    public FragmentSelectCompetition() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v= inflater.inflate(R.layout.fragment_fragment_select_competition, container, false);
        textViewPrice =(TextView)v.findViewById(R.id.textViewPrice);
        nestedListView = (NestedListView) v.findViewById(R.id.gridView_teams_jornada);
        changeorAddTeam = (Button)v.findViewById(R.id.siguiente_paso_primero);
        progressBar_finis_register = (ProgressBar)v.findViewById(R.id.progressBar_finis_register);


        linearSuccesful = (LinearLayout) v.findViewById(R.id.linearSuccesful);
        Linear_need_Complete = (LinearLayout) v.findViewById(R.id.Linear_need_Complete);
        buttonTryAgain = (Button) v.findViewById(R.id.buttonTryAgain);
        linearErrorComplete = (LinearLayout) v.findViewById(R.id.linearErrorComplete);
        textViewSucces=(TextView)v.findViewById(R.id.textViewSucces);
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
        // The adapter is built with the host activity as its context. The loop in the tap listener
        // bounds its row count by this adapter's getCount.
        adapterCompetitions = new AdapterCompetitions(getActivity());

        nestedListView.setAdapter(adapterCompetitions);

        textViewPrice.setText(getResources().getString(R.string.Escoge_competicion));
        nestedListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                                // A tap shows and enables the next button, so the wizard can move
                                // on once a competition has been chosen.
                                view.setSelected(true);
                                index = position;

                                changeorAddTeam.setVisibility(View.VISIBLE);
                                changeorAddTeam.setEnabled(true);


                                // getText() is cast to String, so the row's urlimagen text must be
                                // a plain String for this cast to succeed.
                                TipoIdliga =(String) ((TextView) view.findViewById(R.id.urlimagen)).getText();
                                // The loop indexes list children by adapter position. This
                                // requires every adapter row to have a laid-out child at the same
                                // index, because getChildAt counts from the first visible row.
                                int count = nestedListView.getAdapter().getCount();
                                // Highlight the selected competition and reset the others
                                for (int i = 0; i < count; i++) {

                                    ViewGroup container = (ViewGroup) nestedListView.getChildAt(i);
                                    // Only the tapped row is marked selected. For example, with
                                    // three rows and a tap on position 1, rows 0 and 2 get the
                                    // button_drawable_register_enabled background and row 1 gets
                                    // background_linear.
                                    container.setSelected(i == position);
                                    LinearLayout selection = (LinearLayout) container.findViewById(R.id.linear_competition);
                                    // ViewGroup.setSelected passes the selected state down to the
                                    // row's descendants, so this check follows i == position.
                                    if (selection.isSelected()) {
                                        selection.setBackgroundResource(R.drawable.background_linear);
                                    } else {
                                        selection.setBackgroundResource(R.drawable.button_drawable_register_enabled);
                                    }

                                }

                                // Restyles the next button with the selected look and white text
                                // once a competition has been picked.
                                getDrawable(changeorAddTeam, R.drawable.background_linear);
                                changeorAddTeam.setTextColor(Color.WHITE);
                                changeorAddTeam.setEnabled(true);

            }
        });

        // The click first moves the pager to page 1 and then stores TipoIdliga on the activity. If
        // no row was tapped, null is passed and logged.
        changeorAddTeam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((CreateComunityActivity)getActivity()).setCurrentItem(1,true);
                ((CreateComunityActivity)getActivity()).setTipoliga(TipoIdliga);
                Log.e("asdasdasdasd",String.valueOf(TipoIdliga));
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
     * Applies the given drawable resource as the button's background. It is used to restyle the
     * next button after a selection.
     */
    public void getDrawable(Button boton, int resource){
        boton.setBackgroundResource(resource);
    }



    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }


}
