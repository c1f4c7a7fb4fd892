/*
 * Turns three rows of the layout into navigation. The public-communities row moves the pager of
 * the host AddOrJoinComunityActivity to page 1. The create row opens CreateComunityActivity with a
 * Liga and a Usuario, and the join row opens JoinComunityActivity with a Usuario only. The user id
 * and name come from the fragment arguments read in onCreateView, and onActivityCreated attaches
 * listeners to the views found there, so it depends on onCreateView having run first.
 */
package com.obnotia.fannatix.game.fragments;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.obnotia.fannatix.game.Activities.AddOrJoinComunityActivity;
import com.obnotia.fannatix.game.Activities.CreateComunityActivity;
import com.obnotia.fannatix.game.Activities.JoinComunityActivity;
import com.obnotia.fannatix.game.R;
import com.obnotia.fannatix.game.classes.Liga;
import com.obnotia.fannatix.game.classes.Usuario;

public class FragmentJoinComunity extends Fragment {
    /**
     * The three clickable rows, looked up in onCreateView and given their listeners in
     * onActivityCreated.
     */
    private LinearLayout linearlayout_coms_publics,linearlayout_coms_create,linearlayout_coms_join;
    private String metodo,userid,usernombre,nombreliga,idliga,tipoliga,contrasena;


    private OnFragmentInteractionListener mListener;
    public FragmentJoinComunity() {
        // Required empty public constructor
    }

    public static FragmentJoinComunity newInstance () {
        return new FragmentJoinComunity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_unir_liga, container, false);
        Bundle bundle = getArguments();
        // Without arguments, userid and usernombre stay null and every Usuario built by the
        // listeners carries null fields.
        if (bundle!=null) {

            userid = getArguments().getString("idusuarioRegistro");
            usernombre = getArguments().getString("nombreusuarioRegistro");
        }

        linearlayout_coms_publics = (LinearLayout) v.findViewById(R.id.linearlayout_coms_publics);
        linearlayout_coms_create = (LinearLayout) v.findViewById(R.id.linearlayout_coms_create);
        linearlayout_coms_join = (LinearLayout) v.findViewById(R.id.linearlayout_coms_join);
        return v;
    }

    public void onButtonPressed(Uri uri) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The cast needs the host to be AddOrJoinComunityActivity; any other host throws
        // ClassCastException on click.
        linearlayout_coms_publics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((AddOrJoinComunityActivity)getActivity()).setCurrentItem(1,true);
            }
        });
        linearlayout_coms_create.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent  = new Intent(getActivity(), CreateComunityActivity.class);
                // The Liga is built from the fragment's fields at click time, so it reflects
                // whatever values they hold when the row is tapped.
                Liga liga = new Liga();
                Usuario user = new Usuario();
                liga.setNombre(nombreliga);
                liga.setIdliga(idliga);
                liga.setTipoliga(metodo);
                user.setIduser(userid);
                user.setNombreUser(usernombre);
                // The receiving activity must read these extras under the same key names.
                intent.putExtra("nombreligaParsedUser",user);
                intent.putExtra("nombreligaParsed",liga);
                startActivity(intent);
            }
        });
        linearlayout_coms_join.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the user travels to the join screen; no league data is attached here.
                Intent intent  = new Intent(getActivity(), JoinComunityActivity.class);
                Usuario user = new Usuario();
                user.setIduser(userid);
                user.setNombreUser(usernombre);
                intent.putExtra("nombreligaParsedUser",user);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
