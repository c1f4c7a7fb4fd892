/*
 * Shows a user's team in one league: balance, team value, clause total, a funds band, the
 * community code with an invite action, and a list of players. onCreateView reads the user id,
 * league name and league id from the arguments, sends a POST to ObtenerInfoMiEquipo, and builds an
 * AdapterMyTeam that loads players from URL_OBTENERJUGADORES. Each adapter change sends the info
 * request again and swaps the loading panel for the scroll view, which also ends the looping
 * progress thread. Because the list view is static, the static setOnChangeAlineation can toggle
 * row dividers by player name.
 */
package com.obnotia.fannatix.game.fragments;

import android.content.Context;
import android.content.Intent;
import android.database.DataSetObserver;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.obnotia.fannatix.game.Activities.MiEquipoActivity;
import com.obnotia.fannatix.game.Activities.PerfilJugadorActivity;
import com.obnotia.fannatix.game.Adapter.AdapterMyTeam;
import com.obnotia.fannatix.game.Billing.TiendaUser;
import com.obnotia.fannatix.game.R;
import com.obnotia.fannatix.game.Volley.VolleySingleton;
import com.obnotia.fannatix.game.classes.Jugadores;
import com.obnotia.fannatix.game.classes.ShopClass;
import com.obnotia.fannatix.game.classes.Usuario;

import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FragmentMyTeam extends Fragment {

    private OnFragmentInteractionListener mListener;
    private ImageView circularimageMiequipo;
    private TextView textViewValorEquipo,textviewIDcomunity,textViewClausula,textViewStateMoney,textViewSaldo;
    private Button irAlineacion;
    private Bundle bundle;
    /**
     * dinero and codigoLiga use "0" as a sentinel: a "0" balance leaves saldo unchanged, and a "0"
     * code hides the code label and shares the invite without a code.
     */
    private String ligas_idliga,cantidad,dinero="0",nombrejugador,preciojugador;
    private long valor_equipo,valor_clausulas;
    private Long precioJugador;
    private String userid,nombreliga,idliga,idjugador,codigoLiga ="0";
    private TextView RecargarSaldo;
    LinearLayout LinearComunidad,LinearInviteUser;
    private ArrayAdapter adapter;

    /**
     * Static, so it is shared by every instance and points at the list from the most recent
     * onCreateView; setOnChangeAlineation relies on this.
     */
    private static ListView listView;
    private ProgressBar progressBar;
    /**
     * Written by the progress thread and read by the runnables it posts to the main thread; each
     * runnable reads the value current when it runs, not the value when it was posted.
     */
    private int pStatus = 0;
    private Toolbar toolbar;
    private LinearLayout linearLayout;
    private ScrollView scrollViewMiEquipo;

    int items = 0;
    /**
     * saldo is overwritten only when dinero differs from "0". It starts at 0 and otherwise keeps
     * its last parsed value.
     */
    long saldo = 0;
    String
            URL_OBTENERJUGADORES = "https://sports-app.example/api/v1/jugador_has_user/ObtenerjugadoresUser";

    public FragmentMyTeam() {
        // Required empty public constructor
    }


     @Override
     public void onCreate(Bundle savedInstanceState) {
         super.onCreate(savedInstanceState);
     }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_miequipo, container, false);
        toolbar = (Toolbar) v.findViewById(R.id.toolbar_alineacion);
        // setToolbar installs the toolbar as the action bar, so getSupportActionBar is non-null
        // after it; both calls need the host to be an AppCompatActivity.
        setToolbar();
        if (( (AppCompatActivity) getActivity()).getSupportActionBar() != null)
            (((AppCompatActivity) getActivity()).getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        // This local shadows the field of the same name; only the local is checked below.
        Bundle bundle = getArguments();
        progressBar = (ProgressBar) v.findViewById(R.id.progress_linear_comunidad);
        scrollViewMiEquipo = (ScrollView) v.findViewById(R.id.scrollViewMiEquipo);
        LinearComunidad = (LinearLayout) v.findViewById(R.id.LinearComunidad);

        // Started before any data arrives. The animation ends when scrollViewMiEquipo becomes
        // visible, which happens in the adapter's onChanged, or when the fragment is no longer added.
        startProgressBar();
        irAlineacion = (Button) v.findViewById(R.id.irAlineacion);
        listView = (ListView) v.findViewById(R.id.listView_miequipo);

        RecargarSaldo = (TextView) v.findViewById(R.id.RecargarSaldo);
        textViewSaldo = (TextView) v.findViewById(R.id.textViewSaldo);
        LinearInviteUser = (LinearLayout) v.findViewById(R.id.LinearInviteUser);
        textViewValorEquipo = (TextView) v.findViewById(R.id.textViewValorEquipo);
        textviewIDcomunity = (TextView) v.findViewById(R.id.textviewIDcomunity);
        textViewClausula = (TextView) v.findViewById(R.id.textViewClausula);
        textViewStateMoney = (TextView) v.findViewById(R.id.textViewStateMoney);
        circularimageMiequipo =(ImageView) v.findViewById(R.id.circularimageMiequipo);

        // userid and idliga are read when the row is clicked, so the values assigned from the
        // arguments below are already set by then.
        RecargarSaldo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), TiendaUser.class);
                ShopClass tienda = new ShopClass();
                tienda.setIduser(userid);
                tienda.setIdcomunidad(idliga);
                intent.putExtra("myObjectPassed",tienda);
                startActivity(intent);

            }
        });
        if (bundle!=null) {
            userid      = getArguments().getString("idusermiequipo");
            nombreliga  = getArguments().getString("nombreligamiequipo");
            idliga      = getArguments().getString("IdligaEquipo");
            try {
                // Only the JSONObject.put calls can throw here; the request itself runs
                // asynchronously and reports through procesarRespuestaGet.
                cargarDatosIDliga();
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        // The image and the button both move the MiEquipoActivity pager to page 1.
        circularimageMiequipo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
             ((MiEquipoActivity)getActivity()).setCurrentItem(1,true);
            }
        });
        irAlineacion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MiEquipoActivity)getActivity()).  setCurrentItem(1,true);
            }
        });

        // Runs even when there are no arguments, in which case the adapter gets null league and
        // user ids.
        CargarListview();

        return v;
    }
    /**
     * Installs the layout toolbar as the action bar, hides the default title in favour of the
     * custom toolbar_title view, and makes the navigation icon finish the host activity.
     */
    private void setToolbar(){
        (
                (AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ( (AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        TextView mTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
        mTitle.setText(getResources().getString(R.string.MiEquipo));
    }
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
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

    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Posts the league id under the key "nombre" and the user id under "iduser". A success goes to
     * procesarRespuestaGet; of the failures, only an HTTP 400 with a body is reported, as a toast
     * of its "mensaje" field, and every other status passes silently.
     */
    private void cargarDatosIDliga() throws JSONException {

        JSONObject jobject = new JSONObject();
        jobject.put("nombre",idliga);
        jobject.put("iduser",userid);

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, "https://sports-app.example/api/v1/liga/ObtenerInfoMiEquipo",jobject , new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                procesarRespuestaGet(response);

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                NetworkResponse networkResponse = error.networkResponse;
                if (networkResponse != null && networkResponse.data != null) {
                    switch (networkResponse.statusCode) {


                        case 400:
                            String json = new String(networkResponse.data);
                            json = trimMessage(json, "mensaje");
                            // isAdded guards the toast because getActivity can be null once the
                            // fragment is detached.
                            if (json != null && isAdded()) Toast.makeText(getActivity(), json, Toast.LENGTH_SHORT).show();
                            break;
                    }
                }
            }


        })

        {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json; charset=utf-8");
                headers.put("Accept", "application/json");
                headers.put("Content-Type", "application/json");
                // Basic auth over username:password from string resources; NO_WRAP keeps the
                // Base64 value free of line breaks, which a header value cannot contain.
                String creds = String.format("%s:%s", getResources().getString(R.string.username_api), getResources().getString(R.string.pass_api));
                String auth = "Basic " + Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP);


                headers.put("Authorization", auth);
                return headers;
            }

            @Override
            public String getBodyContentType() {
                // Keeps the body's declared charset in line with the encoding Volley uses for the
                // request parameters.
                return "application/json; charset=" + getParamsEncoding();
            }
        };

        VolleySingleton.getInstance(getActivity()).addToRequestQueue(request);

    }

    /**
     * Bails out when the fragment is no longer added, because getResources and the views below
     * need an attached fragment.
     */
    private void procesarRespuestaGet(JSONObject response) {
      if (!isAdded()) {
          return;
      }

      try {

          dinero = response.getString("dinero");
          // getLong and getString throw when a key is missing; the catch then skips all remaining
          // updates, including the invite listener.
          valor_clausulas = response.getLong("clausulajugadores");
          valor_equipo = response.getLong("valor_equipo");
          codigoLiga = response.getString("codigoLiga");

          if (!dinero.equals("0")) {

              saldo = Long.parseLong(dinero);

          }


          // Locale.ENGLISH groups thousands with commas, for example 12500000 becomes
          // "12,500,000".
          textViewValorEquipo.setText(String.valueOf(NumberFormat.getNumberInstance(Locale.ENGLISH).format(valor_equipo)));

          textViewSaldo.setText(String.valueOf(NumberFormat.getNumberInstance(Locale.ENGLISH).format(saldo)));

          textViewClausula.setText(String.valueOf(NumberFormat.getNumberInstance(Locale.ENGLISH).format(valor_clausulas)));

          // Bands on saldo: below 1,000,000 (zero and negatives included) is NegativeFunds,
          // 1,000,000 to 11,999,999 is Verylowfunds, 12,000,000 to 39,999,999 is SufficientFunds,
          // and 40,000,000 and above is InterestingFunds. For example, exactly 12,000,000 gets
          // SufficientFunds.
          if (saldo>=1000000 &&  saldo <12000000){

              textViewStateMoney.setBackgroundResource(R.drawable.pt_backg);
              textViewStateMoney.setText(getResources().getString(R.string.Verylowfunds));

          }else if(saldo >=12000000 && saldo <40000000){

              textViewStateMoney.setBackgroundResource(R.drawable.dfc_li_ld_backg);
              textViewStateMoney.setText(getResources().getString(R.string.SufficientFunds));

          }else if (saldo >= 40000000) {
              textViewStateMoney.setBackgroundResource(R.drawable.mcd_mc_mi_md_mco_backg);
              textViewStateMoney.setText(getResources().getString(R.string.InterestingFunds));


          }else{

              textViewStateMoney.setBackgroundResource(R.drawable.ei_ed_dc_backg);
              textViewStateMoney.setText(getResources().getString(R.string.NegativeFunds));

          }

          if (codigoLiga.equals("0")){

              // INVISIBLE rather than GONE keeps the label's space in the layout.
              textviewIDcomunity.setVisibility(View.INVISIBLE);

          }else{
              textviewIDcomunity.setText(getResources().getString(R.string.CodigoComunidad) + " " + codigoLiga);
          }

          // The listener is replaced on every response and reads codigoLiga when clicked, not when
          // assigned.
          LinearInviteUser.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {

                  if (codigoLiga.equals("0")){

                      // Once set to a space, codigoLiga makes later clicks take the coded branch
                      // with a blank code until the next response sets it again.
                      codigoLiga = " ";
                      Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                      intent.setType("text/plain");
                      intent.putExtra(android.content.Intent.EXTRA_TEXT,
                              getResources().getString(R.string.UneteAlaMejorLiga)+
                                      "  http://sports-app.example/  " +
                                      getResources().getString(R.string.DeLaLiga)+
                                      "  *" + nombreliga + "* ");

                      // The chooser lets the user pick any app that accepts plain-text
                      // ACTION_SEND.
                      startActivity(Intent.createChooser(intent, getResources().getString(R.string.CompartirCon)));

                  }else {

                      Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                      intent.setType("text/plain");
                      intent.putExtra(android.content.Intent.EXTRA_TEXT,
                              getResources().getString(R.string.UneteAlaMejorLiga)+
                                      "  http://sports-app.example " +
                                      getResources().getString(R.string.MedianteElCodigo)+
                                      " *"
                                      + codigoLiga + "* " +
                                      getResources().getString(R.string.DeLaLiga)+
                                      "  *" + nombreliga + "* ");

                      startActivity(Intent.createChooser(intent, getResources().getString(R.string.CompartirCon)));

                  }

              }
          });

      } catch (JSONException e) {
          e.printStackTrace();


      }

  }
    /**
     * Builds the player adapter from the players URL, the league, the user, the league name and
     * the "MiEquipoActivity" tag. The JSONException catch exists because the adapter constructor
     * declares it.
     */
    public void CargarListview (){

        try {

            adapter = new AdapterMyTeam(getActivity(),URL_OBTENERJUGADORES,idliga,userid,nombreliga,"MiEquipoActivity");
            listView.setAdapter(adapter);

            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The player id is read from a TextView inside the tapped row, so the row
                    // layout must contain idjugador_miequipo.
                    String idjugador = (String) ((TextView) view.findViewById(R.id.idjugador_miequipo)).getText();
                    Intent intent = new Intent(getActivity(), PerfilJugadorActivity.class);
                    Jugadores jugadores = new Jugadores();
                    Usuario user = new Usuario();
                    jugadores.setIdjugador(idjugador);
                    intent.putExtra("idjugadorperfil",jugadores);
                    user.setIduser(userid);
                    user.setTieneliga(idliga);
                    intent.putExtra("userligaparsed",user);
                    startActivity(intent);
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Each data change sends a fresh info request and reveals the content. Making
        // scrollViewMiEquipo visible is also what stops the progress thread.
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                Log.d("Foo",String.valueOf(adapter.getCount())) ;

                try {
                      cargarDatosIDliga();

                    LinearComunidad.setVisibility(View.GONE);
                    scrollViewMiEquipo.setVisibility(View.VISIBLE);

                }catch (JSONException e) {e.printStackTrace();}
            }

        });


    }
    /**
     * Returns the string under key from a JSON body, or null when the body is not JSON or lacks
     * the key.
     */
    public String trimMessage(String json, String key) {
        String trimmedString = null;

        try {
            JSONObject obj = new JSONObject(json);
            trimmedString = obj.getString(key);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }

        return trimmedString;
    }

    /**
     * A background thread raises pStatus by one about every 8 ms and posts each value to the bar
     * on the main thread. When it reaches 100 it wraps to 0, so the bar loops. It exits when the
     * fragment is detached or the scroll view turns visible, which sets pStatus to 102 and ends
     * the loop.
     */
    private void startProgressBar() {

        // A Handler built without a Looper binds to the calling thread; this is called from
        // onCreateView, so posts run on the main thread.
        Handler handler = new Handler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (pStatus < 101 && isAdded()) {
                    pStatus = pStatus + 1;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            progressBar.setProgress(pStatus);
                        }
                    });

                    // Stop the animation once the content is shown
                    if(scrollViewMiEquipo.getVisibility() == View.VISIBLE){

                        pStatus = 102;

                    }

                    if (pStatus == 100) {

                        pStatus = 0;
                    }

                    try {
                        Thread.sleep(8);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

            }
        }).start();

    }
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    public static void setOnChangeAlineation (String deleteAlign, String addAlign){

        // count comes from the adapter, but getChildAt indexes only the on-screen children, so
        // child i is the row of adapter item firstVisiblePosition plus i.
        int count = listView.getAdapter().getCount();

        for(int i=0;i<count; i++) {

            ViewGroup row = (ViewGroup)listView.getChildAt(i);
            // Only visible rows have a child view
            if (row == null) {
                continue;
            }
            TextView textNamePlayer = (TextView)row.findViewById ( R.id.nombre_jugadores_miequipo);
            LinearLayout lineardivider = (LinearLayout)row.findViewById ( R.id.divider);

            // Names are compared exactly. A match with deleteAlign hides the divider and a match
            // with addAlign shows it; a name equal to both only takes the first branch.
            if (textNamePlayer.getText().toString().equals(deleteAlign)){

                lineardivider.setVisibility(View.INVISIBLE);

                }else if (textNamePlayer.getText().toString().equals(addAlign)){
                lineardivider.setVisibility(View.VISIBLE);

            }


        }

    }

}
