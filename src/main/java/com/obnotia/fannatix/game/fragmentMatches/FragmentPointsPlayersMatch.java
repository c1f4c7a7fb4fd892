/*
 * Views are looked up in onCreateView, and the arguments are read in onActivityCreated, which then
 * builds one points adapter per team and the comments adapter. Both team adapters get an observer
 * that switches between the loading panel, the points panel and the empty text, based on their
 * combined counts. Each player row holds its id in a TextView, and the click handler reads it from
 * there.
 */
package com.obnotia.fannatix.game.fragmentMatches;

import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obnotia.fannatix.game.Activities.PerfilJugadorActivity;
import com.obnotia.fannatix.game.Adapter.AdapterComentariosPartidos;
import com.obnotia.fannatix.game.Adapter.AdapterPuntuacionPartidos;
import com.obnotia.fannatix.game.R;
import com.obnotia.fannatix.game.classes.Jugadores;
import com.obnotia.fannatix.game.classes.Usuario;
import com.obnotia.fannatix.game.util.NestedListView;

import org.json.JSONException;

/**
 * MatchActivity's first page: the points of the local team's players, then the visitor's, and
 * the match's comments. A tap on a player opens his profile.
 */
public class FragmentPointsPlayersMatch extends Fragment implements AdapterView.OnItemClickListener {

    /**
     * These come from the fragment arguments; when there are none they stay null and are passed on
     * as null to the adapters and to the profile Intent.
     */
    private String iduser, idpartido, idliga, idequipolocal, idequipovisitante;
    private NestedListView listViewtitulares, listviewVisitantes, listViewComentarios;
    /**
     * They are kept as fields because each observer reads both counts, whichever adapter fired.
     */
    private ArrayAdapter adapterTitulares, adapterVisitantes;
    private LinearLayout Linear_carga_puntos, linearPuntosjugadores;
    private TextView empytextpunt;

    public FragmentPointsPlayersMatch() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_fragment_points_players_match, container, false);
        listViewtitulares = (NestedListView) v.findViewById(R.id.list_eqlocal_partido);
        listviewVisitantes = (NestedListView) v.findViewById(R.id.list_eqvisitante_partido);
        listViewComentarios = (NestedListView) v.findViewById(R.id.list_comentarios_partido);
        Linear_carga_puntos = (LinearLayout) v.findViewById(R.id.Linear_carga_puntos);
        linearPuntosjugadores = (LinearLayout) v.findViewById(R.id.linearPuntosjugadores);
        empytextpunt = (TextView) v.findViewById(R.id.empytextpuntuacionjugadores);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            iduser = bundle.getString("iduser");
            idpartido = bundle.getString("idpartido");
            // Bundle keys are case-sensitive: the league comes under "Idliga" with a capital I.
            idliga = bundle.getString("Idliga");
            idequipolocal = bundle.getString("idequipolocal");
            idequipovisitante = bundle.getString("idequipovisitante");
        }
        try {
            // Every observer reads both adapter fields, so both must be assigned before either
            // adapter reports a change.
            adapterTitulares = CargarLista(listViewtitulares, idequipolocal);
            adapterVisitantes = CargarLista(listviewVisitantes, idequipovisitante);
            listViewComentarios.setAdapter(new AdapterComentariosPartidos(getActivity(), idpartido));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** One team's points; the loading panel goes when either team answers, the empty text shows while both are empty. */
    private ArrayAdapter CargarLista(NestedListView lista, String idequipo) throws JSONException {
        ArrayAdapter adapter = new AdapterPuntuacionPartidos(getActivity(), idequipo, idpartido);
        lista.setAdapter(adapter);
        // Both team lists share this fragment as their click listener, so onItemClick cannot tell
        // which team was tapped and works only from the row's view.
        lista.setOnItemClickListener(this);
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                // The loading panel is hidden on the first change from either team and is never
                // shown again here.
                Linear_carga_puntos.setVisibility(View.GONE);
                // Example: the local team answers with 11 rows and the visitor with none yet; 11 +
                // 0 is not 0, so the points panel shows. Only when both counts are 0 does the
                // empty text show.
                boolean vacio = adapterTitulares.getCount() + adapterVisitantes.getCount() == 0;
                linearPuntosjugadores.setVisibility(vacio ? View.GONE : View.VISIBLE);
                empytextpunt.setVisibility(vacio ? View.VISIBLE : View.GONE);
            }
        });
        return adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Jugadores jugadores = new Jugadores();
        // The player id comes from the row's idjugadorpnts text, not from the adapter item, so
        // every row layout must contain that TextView.
        jugadores.setIdjugador(((TextView) view.findViewById(R.id.idjugadorpnts)).getText().toString());
        Usuario user = new Usuario();
        user.setIduser(iduser);
        // The league id travels in the Usuario's tieneliga field, sent under "userligaparsed".
        user.setTieneliga(idliga);
        Intent intent = new Intent(getActivity(), PerfilJugadorActivity.class);
        intent.putExtra("idjugadorperfil", jugadores);
        intent.putExtra("userligaparsed", user);
        startActivity(intent);
    }
}
