/*
 * Reads the user id and name from the arguments, builds an AdapterLigasPublicas for that id and
 * lists its leagues. A tap sends the tapped Liga, plus a Usuario built from the same id and name,
 * to Comunity_public_registerActivity.
 */
package com.obnotia.fannatix.game.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.obnotia.fannatix.game.Activities.Comunity_public_registerActivity;
import com.obnotia.fannatix.game.Adapter.AdapterLigasPublicas;
import com.obnotia.fannatix.game.R;
import com.obnotia.fannatix.game.classes.Liga;
import com.obnotia.fannatix.game.classes.Usuario;

import org.json.JSONException;

/**
 * Second tab of AddOrJoinComunityActivity: the public leagues; a tap opens the join wizard.
 */
public class FragmentPublicComunitys extends Fragment {
    private String userid, usernombre;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_ligas_publicas, container, false);
        // Without arguments both values stay null and are passed on as null to the adapter and to
        // the Usuario.
        if (getArguments() != null) {
            userid = getArguments().getString("idusuarioRegistro");
            usernombre = getArguments().getString("nombreusuarioRegistro");
        }
        ListView listView = (ListView) v.findViewById(R.id.listview_ligas_publicas);
        // If the adapter's constructor throws a JSONException, it is only printed and the list is
        // left without an adapter; the click listener is still set.
        try {
            listView.setAdapter(new AdapterLigasPublicas(getActivity(), userid));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), Comunity_public_registerActivity.class);
                Usuario user = new Usuario();
                user.setIduser(userid);
                user.setNombreUser(usernombre);
                // The cast holds only if the adapter's items are Liga objects, since
                // getItemAtPosition returns whatever the adapter's getItem gives.
                intent.putExtra("nombreligaParsed", (Liga) parent.getItemAtPosition(position));
                intent.putExtra("nombreligaParsedUser", user);
                startActivity(intent);
            }
        });
        return v;
    }
}
