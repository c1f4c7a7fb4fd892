/*
 * Shows a grid of clubs for the host's league type; tapping one records the image URL from its
 * cell, highlights it and shows the finish button. Finishing swaps the button for a spinner, takes
 * the body from getDatos, adds img_equipo and POSTs it to getUrl. A reply with estado "1" restarts
 * the home screen as a fresh task, while any other reply or a Volley error brings the button back
 * as a retry. The join pages override only getTipoliga, getUrl and getDatos, so the grid, the
 * selection and the request are shared.
 */
package com.obnotia.fannatix.game.FragmentCreateComun;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.obnotia.fannatix.game.Activities.CreateComunityActivity;
import com.obnotia.fannatix.game.Activities.PrincipalActivity;
import com.obnotia.fannatix.game.Adapter.AdapterAddChangeTeams;
import com.obnotia.fannatix.game.R;
import com.obnotia.fannatix.game.Volley.VolleySingleton;
import com.obnotia.fannatix.game.classes.Usuario;
import com.obnotia.fannatix.game.util.NestedGridView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Last page of community creation: the crest, from the competition's clubs, then the league is
 * created. The last pages of the join wizards extend it with their league and call.
 */
public class FragmentCreateComunityAddTeam extends Fragment {

    private NestedGridView nestedGridView;
    private Button changeorAddTeam;
    private ProgressBar progressBar_finis_register;
    /**
     * Replaced on each tap, so the last club tapped is the one registrar sends as img_equipo.
     */
    private String urlimage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_register_add_team, container, false);
        nestedGridView = (NestedGridView) v.findViewById(R.id.gridView_teams_jornada);
        changeorAddTeam = (Button) v.findViewById(R.id.siguiente_paso_primero);
        progressBar_finis_register = (ProgressBar) v.findViewById(R.id.progressBar_finis_register);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Built here, after the activity is created, so getTipoliga can read the host's stored
        // league type.
        nestedGridView.setAdapter(new AdapterAddChangeTeams(getActivity(), getTipoliga()));
        nestedGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                changeorAddTeam.setVisibility(View.VISIBLE);
                urlimage = ((TextView) view.findViewById(R.id.urlimagen)).getText().toString();
                // Repaints the cells: the tapped position gets the black border and every other
                // cell gets the default background, so only one club looks selected.
                for (int i = 0; i < nestedGridView.getAdapter().getCount(); i++) {
                    LinearLayout selection = (LinearLayout) ((ViewGroup) nestedGridView.getChildAt(i)).findViewById(R.id.linear_team);
                    selection.setBackgroundResource(i == position ? R.drawable.backg_black_border : R.drawable.back_txt_alineacion);
                }
            }
        });
        changeorAddTeam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // getDatos in subclasses may throw JSONException; then it is only printed, and
                    // the button stays hidden behind the spinner.
                    registrar();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    protected String getTipoliga() {
        return ((CreateComunityActivity) getActivity()).getTipoliga();
    }

    protected String getUrl() {
        return "https://game.example/api/v1/liga/registro";
    }

    protected JSONObject getDatos() throws JSONException {
        CreateComunityActivity host = (CreateComunityActivity) getActivity();
        JSONObject jobject = new JSONObject();
        jobject.put("iduser", host.getIduser());
        jobject.put("nombreliga", host.getNameLeague());
        jobject.put("ligas_idligas", host.getTipoliga());
        // page 2: 0 public, 1 private; page 3: 0 for 100 millions and no players, 1 for 14 players
        jobject.put("publica", host.getPublicorPrivate() == 0 ? "1" : "0");
        jobject.put("metodo", host.getTypeTeams() == 0 ? "0jugadores" : "14jugadores");
        jobject.put("nombre_equipo", host.getNameTeam());
        return jobject;
    }

    private void registrar() throws JSONException {
        // Hiding the button first stops a second tap from queueing another registration until
        // volverAIntentar shows it again.
        changeorAddTeam.setVisibility(View.GONE);
        progressBar_finis_register.setVisibility(View.VISIBLE);
        JSONObject jobject = getDatos();
        // Added here rather than in getDatos, so every subclass body carries the chosen crest
        // without repeating it.
        jobject.put("img_equipo", urlimage);
        VolleySingleton.getInstance(getActivity()).addToRequestQueue(new JsonObjectRequest(
                Request.Method.POST, getUrl(), jobject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // optString gives "" for a missing estado, so such a reply goes to retry instead
                // of throwing.
                if ("1".equals(response.optString("estado"))) {
                    // Back to the home, which lists my leagues again: every wizard is started with the user
                    Intent intent = new Intent(getActivity(), PrincipalActivity.class);
                    // The user is read from the wizard's own Intent under "nombreligaParsedUser"
                    // and passed to the home screen under "myObjectPassed".
                    intent.putExtra("myObjectPassed", (Usuario) getActivity().getIntent().getParcelableExtra("nombreligaParsedUser"));
                    // NEW_TASK with CLEAR_TASK removes the wizard activities, so Back cannot
                    // return to a finished wizard.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                } else {
                    volverAIntentar();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                volverAIntentar();
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json; charset=utf-8");
                headers.put("Accept", "application/json");
                headers.put("Content-Type", "application/json");
                String creds = String.format("%s:%s", getResources().getString(R.string.username_api), getResources().getString(R.string.pass_api));
                String auth = "Basic " + Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP);
                headers.put("Authorization", auth);
                return headers;
            }

            @Override
            public String getBodyContentType() {
                return "application/json; charset=" + getParamsEncoding();
            }
        });
    }

    /**
     * Restores the button and relabels it; the next tap runs registrar again with the same host
     * data and crest.
     */
    private void volverAIntentar() {
        changeorAddTeam.setVisibility(View.VISIBLE);
        progressBar_finis_register.setVisibility(View.GONE);
        changeorAddTeam.setText(getResources().getString(R.string.VolverAIntentar));
    }
}
