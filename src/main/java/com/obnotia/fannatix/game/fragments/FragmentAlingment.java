/*
 * Shows one user's lineup for one league as a pitch of sixteen player slots. The user can pick a
 * formation and fill, replace or clear slots, and each change is synced with a JSON web API
 * through the shared Volley queue. onCreateView reads the user and league from the arguments and
 * asks for the saved formation. AjusteAlineacion lays that formation out: it shows the eleven
 * frames the formation uses, hides the others and rebinds slot taps to position codes.
 * CargarAlineacionTitulares then fetches the saved players, and ConmprobarImagenes draws each one.
 * The per-slot *_i fields hold the image path of the player shown (empty when the slot is empty);
 * they decide whether a pick inserts or updates and which slot a reset targets, and a formation
 * change is saved first, with players in dropped positions deleted only after the server confirms
 * that save.
 */
package com.obnotia.fannatix.game.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.NetworkImageView;
import com.obnotia.fannatix.game.Activities.JugadoresActivity;
import com.obnotia.fannatix.game.Activities.MercadoActivity;
import com.obnotia.fannatix.game.Activities.MiEquipoActivity;
import com.obnotia.fannatix.game.Adapter.AdapterAlineacionDialog;
import com.obnotia.fannatix.game.Adapter.AdapterAlineacionGrid;
import com.obnotia.fannatix.game.R;
import com.obnotia.fannatix.game.Volley.VolleySingleton;
import com.obnotia.fannatix.game.classes.AlineacionClass;
import com.obnotia.fannatix.game.classes.Liga;
import com.obnotia.fannatix.game.classes.Usuario;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentAlingment extends Fragment{

    /**
     * Log tag for the error written when one row of the saved lineup cannot be parsed in
     * ProcesarRespuestaTitulares.
     */
    private static final String TAG = "PostAdapterJugadores";
    /**
     * Formation button. Its text is the formation in force, tapping it opens the formation picker,
     * and after a pick its text is what AjusteAlineacion receives.
     */
    private Button alineacionJ;
    /**
     * Per-slot name labels (pt through exd) and per-slot points labels (the _pts fields). The four
     * heading TextViews have their text and colour switched by AjusteAlineacion, because the
     * frames under them serve different position codes in different formations; for example, the
     * DFC frame takes MCD players in 4-1-4-1.
     */
    private TextView
            pt,li,dfcd,dfc,dfci,ld,
            mi,mci,mc,mcder,md,
            ei,dc,dci,dcd,exd,pt_pts,
            li_pts,dfcd_pts,dfc_pts,dfci_pts,ld_pts,
            mi_pts,mci_pts,mc_pts,mcder_pts,md_pts,
            ei_pts,dc_pts,dci_pts,dcd_pts,exd_pts,TextviewPositionMC,
            TextViewPositionDCD,TextViewPositionDCI,TextViewPositionDFC;

    /**
     * One photo view per slot, sixteen in all. ConmprobarImagenes loads the base address plus the
     * player's image path into them through imageLoader, and the reset methods load a placeholder
     * image instead.
     */
    private NetworkImageView PT,LI,DFCD,DFC,DFCI,LD,MI,MCI,MC,MCder,MD,EI,DCI,DC,DCD,ED;
    /**
     * One status badge per slot, shown or hidden by comprobarEstadoJugador from the player's
     * numeric status; every reset path passes 0, which hides it.
     */
    private CircleImageView pt_e,li_e,dfcd_e,dfc_e,dfci_e,ld_e,mi_e,mci_e,mc_e,mcder_e,md_e,dc_e,ei_e,dci_e,dcd_e,ed_e;
    /**
     * Layout parameters of the slot frames, fetched once in onCreateView. AjusteAlineacion changes
     * their margins per formation and hands them back with setLayoutParams so the frames lay out
     * again. Nothing restores them, so a margin that a formation case does not set keeps the value
     * the previous formation left.
     */
    private LinearLayout.LayoutParams paramDC,paramLI,paramLD,paramMC,paramMI,
            paramMD,paramDFC,paramDCI,paramDCD,paramMCI,paramMCder,paramEI,paramED;

    private RequestQueue requestQueue;


    AlineacionClass post;
    List<AlineacionClass> items;
    ArrayAdapter adapterList;
    private List<AlineacionClass> listData;
    private List<AlineacionClass> filterData;
    JsonObjectRequest jsArrayRequest;
    /**
     * Base address that the insert and update answer handlers give to ConmprobarImagenes, which
     * appends the player's image path to it.
     */
    String URL_PLAYERS = "https://fantasy-api.example/api/api.peopleapp.com/v1/jugadores";
    /**
     * List inside the player-choice dialog. AlertDialogAlineacion assigns it anew each time a slot
     * dialog opens, so it refers to the most recently opened dialog.
     */
    ListView listView_al;
    /**
     * Shared by setToolbar and both dialogs. Each one stores its own toolbar here and installs it
     * as the activity's support action bar, so after a dialog has opened, both this field and the
     * action bar belong to that dialog.
     */
    private Toolbar toolbar;
    /**
     * Progress value written by the worker thread in startProgressBar and read by the runnables it
     * posts to the main thread; the value 101 ends the loop.
     */
    private int pStatus = 0;
    /**
     * Volley image loader taken from the app-wide singleton and used by every slot photo.
     */
    ImageLoader imageLoader;
    /**
     * userid and idliga come from the arguments, and idliga is later replaced by the value the
     * formation answer returns. tipoAlineacionJson is the formation in force, compared with each
     * pick in DialogAlineacion, and TipoAlineacionElegida is the last pick. URL is the base
     * address set before saved players are drawn.
     */
    private String idliga,nombre,img,URL,posicion,nombreliga,
            jugador_id,userid,tipoAlineacionJson,TipoAlineacionElegida;
    /**
     * Formation grid inside the picker built by DialogAlineacion; each cell carries its formation
     * text in a TextView with the id tipoalineacion.
     */
    private GridView gridView;
    private AdapterAlineacionGrid adapter;

    /**
     * Image path of the player drawn in each slot, empty while the slot is empty.
     * ConmprobarImagenes sets it and the two reset methods clear it. The slot tap handlers read it
     * at tap time: an empty value makes a pick call InsertarJugadorAlineacion, a non-empty one
     * updatejugadorAlineacion, and the reset methods locate their slot by matching it.
     */
    private String pt_i ="",li_i ="",dfcd_i ="",dfc_i ="",dfci_i ="",ld_i ="",
            mi_i ="",mci_i ="",mc_i ="",mcder_i ="",md_i ="",ei_i ="",
            dci_i ="",dc_i ="",dcd_i ="",exd_i ="";

    /**
     * Position codes that each formation case in AjusteAlineacion writes, eight per formation.
     */
    private String pos1 = "",pos2 = "",pos3 = "",pos4 = "",pos5 = "",pos6 = "",pos7 = "",pos8 = "";
    private int idalineacion,estado;
    /**
     * Bar animated by startProgressBar until the formation has loaded and the pitch is shown.
     */
    private ProgressBar progressBar;

    /**
     * Three containers per slot. L_x is the tappable frame; its visibility follows the formation
     * and its background shows whether it is filled. L_x_add is shown while the slot is empty, and
     * L_x_added is shown once a player has been drawn into it.
     */
    private LinearLayout L_PT,L_li,L_dfcd,L_dfc,L_dfci,L_ld,L_mi,
            L_mci,L_mc,L_mcder,L_md,L_ei,L_dci,L_dc,L_dcd,L_exd,
            L_PT_add,L_li_add,L_dfcd_add,L_dfc_add,L_dfci_add,L_ld_add,L_mi_add,
            L_mci_add,L_mc_add,L_mcder_add,L_md_add,L_ei_add,L_dci_add,L_dc_add,L_dcd_add,L_exd_add,
            L_PT_added,L_li_added,L_dfcd_added,L_dfc_added,L_dfci_added,L_ld_added,L_mi_added,
            L_mci_added,L_mc_added,L_mcder_added,L_md_added,L_ei_added,L_dci_added,L_dc_added,L_dcd_added,L_exd_added;
    /**
     * Pitch container, made visible once the formation has loaded; that visibility is also the
     * signal that stops the progress thread. LinearComunidad holds the progress bar and is hidden
     * at the same moment.
     */
    ScrollView ScrollViewAlineacion;
    LinearLayout LinearComunidad;

    /**
     * Optional callback, cleared in onDetach; onButtonPressed forwards a Uri to it only while it
     * is set.
     */
    private OnFragmentInteractionListener mListener;
    private String mParam1;
    private String mParam2;

    /**
     * Creates the fragment with no arguments. The lineup loads only when the caller supplies
     * arguments under the keys read in onCreateView; without them the progress bar keeps cycling
     * and the pitch stays hidden.
     */
    public static FragmentAlingment newInstance() {
        return new FragmentAlingment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Inflates the pitch, installs the toolbar, starts the formation request and binds every slot
     * view to its field. The request is sent before the views are bound. With Volley's default
     * main-thread delivery, procesarRespuestaGetTipoAlineacion cannot run until this method has
     * returned and the fields below are set.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflated without attaching, as onCreateView requires; the fragment manager adds the
        // returned view to the container itself.
        View v = inflater.inflate(R.layout.fragment_alineacion, container, false);
        toolbar = (Toolbar) v.findViewById(R.id.toolbar_alineacion);
        setToolbar();

        // setToolbar has just made the fragment's toolbar the action bar, so this turns on the up
        // arrow for that toolbar; the cast requires an AppCompatActivity host.
        if(((AppCompatActivity) getActivity()).getSupportActionBar() !=null){
            ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // These keys must match the ones the host puts in the arguments. A missing key yields
        // null, and that null is what the formation request carries.
        Bundle bundle = this.getArguments();
        if (bundle !=null){
            userid = getArguments().getString("idusermiequipo");
            idliga = getArguments().getString("IdligaEquipo");
            nombreliga = getArguments().getString("nombreligamiequipo");
            try {
                // Loads the formation first; its answer then triggers the player request. The
                // exception can only come from building the JSON body and is printed without
                // further action.
                CargarTipoAlineacion(userid,idliga);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        //TextView title positions
        TextviewPositionMC = (TextView)v.findViewById(R.id.TextviewPositionMC);
        // Headings above the DFC, MC, DCI and DCD frames, the four frames whose position code
        // depends on the formation.
        TextViewPositionDCD = (TextView)v.findViewById(R.id.TextViewPositionDCD);
        TextViewPositionDCI = (TextView)v.findViewById(R.id.TextViewPositionDCI);
        TextViewPositionDFC = (TextView)v.findViewById(R.id.TextViewPositionDFC);

        //progressbar
        progressBar = (ProgressBar) v.findViewById(R.id.progress_linear_comunidad);
        ScrollViewAlineacion = (ScrollView) v.findViewById(R.id.ScrollViewAlineacion);
        LinearComunidad = (LinearLayout)v.findViewById(R.id.LinearComunidad);
        // Started only after progressBar and ScrollViewAlineacion are bound, because the worker
        // thread reads both from its first step.
        startProgressBar();

        //NetworkImageView
        PT = (NetworkImageView) v.findViewById(R.id.PT);
        LI = (NetworkImageView) v.findViewById(R.id.LI);
        DFCD = (NetworkImageView) v.findViewById(R.id.DFCD);
        DFC = (NetworkImageView) v.findViewById(R.id.DFCC);
        DFCI = (NetworkImageView) v.findViewById(R.id.DFCI);
        LD = (NetworkImageView) v.findViewById(R.id.LD);
        MI = (NetworkImageView) v.findViewById(R.id.MI);
        MCI = (NetworkImageView) v.findViewById(R.id.MCI);
        MC = (NetworkImageView) v.findViewById(R.id.MC);
        MCder = (NetworkImageView) v.findViewById(R.id.MCder);
        MD = (NetworkImageView) v.findViewById(R.id.MD);
        EI = (NetworkImageView) v.findViewById(R.id.EI);
        DCI = (NetworkImageView) v.findViewById(R.id.DCI);
        DC = (NetworkImageView) v.findViewById(R.id.DCC);
        DCD = (NetworkImageView) v.findViewById(R.id.DCD);
        ED = (NetworkImageView) v.findViewById(R.id.ED);
        // Placeholder each slot photo shows until a player image has been set and loaded.
        PT.setDefaultImageResId(R.drawable.noalineado);
        LI.setDefaultImageResId(R.drawable.noalineado);
        DFCD.setDefaultImageResId(R.drawable.noalineado);
        DFC.setDefaultImageResId(R.drawable.noalineado);
        DFC.setDefaultImageResId(R.drawable.noalineado);
        DFCI.setDefaultImageResId(R.drawable.noalineado);
        LD.setDefaultImageResId(R.drawable.noalineado);
        MI.setDefaultImageResId(R.drawable.noalineado);
        MCI.setDefaultImageResId(R.drawable.noalineado);
        MC.setDefaultImageResId(R.drawable.noalineado);
        MC.setDefaultImageResId(R.drawable.noalineado);
        MCder.setDefaultImageResId(R.drawable.noalineado);
        MD.setDefaultImageResId(R.drawable.noalineado);
        EI.setDefaultImageResId(R.drawable.noalineado);
        DCI.setDefaultImageResId(R.drawable.noalineado);
        DC.setDefaultImageResId(R.drawable.noalineado);
        DCD.setDefaultImageResId(R.drawable.noalineado);
        ED.setDefaultImageResId(R.drawable.noalineado);

        //TextView players position
        pt = (TextView)v.findViewById(R.id.pt_txt); li = (TextView)v.findViewById(R.id.li_txt);
        // Name labels. ConmprobarImagenes sets them and ConmprobarTextview hides one whose text is
        // empty.
        dfcd=(TextView)v.findViewById(R.id.dfcd_txt);dfc=(TextView)v.findViewById(R.id.dfcc_txt);
        dfci=(TextView)v.findViewById(R.id.dfci_txt);ld=(TextView)v.findViewById(R.id.ld_txt);
        mi=(TextView)v.findViewById(R.id.mi_txt);mci=(TextView)v.findViewById(R.id.mci_txt);
        mc=(TextView)v.findViewById(R.id.mc_txt);mcder=(TextView)v.findViewById(R.id.mcder_txt);
        md=(TextView)v.findViewById(R.id.md_txt);ei=(TextView)v.findViewById(R.id.ei_txt);
        dc=(TextView)v.findViewById(R.id.dc_txt);dci=(TextView)v.findViewById(R.id.dci_txt);
        dcd=(TextView)v.findViewById(R.id.dcd_txt);exd=(TextView)v.findViewById(R.id.ed_txt);

        //TextView players points
        pt_pts = (TextView)v.findViewById(R.id.points_player_pt); li_pts = (TextView)v.findViewById(R.id.points_player_li);
        // Points labels, filled and made visible by ConmprobarImagenes when a player is drawn.
        dfcd_pts=(TextView)v.findViewById(R.id.points_player_dfcd);dfc_pts=(TextView)v.findViewById(R.id.points_player_dfc);
        dfci_pts=(TextView)v.findViewById(R.id.points_player_dfci);ld_pts=(TextView)v.findViewById(R.id.points_player_ld);
        mi_pts=(TextView)v.findViewById(R.id.points_player_mi);mci_pts=(TextView)v.findViewById(R.id.points_player_mci);
        mc_pts=(TextView)v.findViewById(R.id.points_player_mc);mcder_pts=(TextView)v.findViewById(R.id.points_player_mcder);
        md_pts=(TextView)v.findViewById(R.id.points_player_md);ei_pts=(TextView)v.findViewById(R.id.points_player_ei);
        dc_pts=(TextView)v.findViewById(R.id.points_player_dc);dci_pts=(TextView)v.findViewById(R.id.points_player_dci);
        dcd_pts=(TextView)v.findViewById(R.id.points_player_dcd);exd_pts=(TextView)v.findViewById(R.id.points_player_ed);

        //CircleImage estados
        pt_e=(CircleImageView)v.findViewById(R.id.pt_estado);li_e=(CircleImageView)v.findViewById(R.id.li_estado);
        // Status badges, driven only through comprobarEstadoJugador.
        dfcd_e=(CircleImageView)v.findViewById(R.id.dfcd_estado);dfc_e=(CircleImageView)v.findViewById(R.id.dfcc_estado);
        dfci_e=(CircleImageView)v.findViewById(R.id.dfci_estado);ld_e=(CircleImageView)v.findViewById(R.id.ld_estado);
        mi_e=(CircleImageView)v.findViewById(R.id.mi_estado);mci_e=(CircleImageView)v.findViewById(R.id.mci_estado);
        mc_e=(CircleImageView)v.findViewById(R.id.mc_estado);mcder_e=(CircleImageView)v.findViewById(R.id.mcder_estado);
        md_e=(CircleImageView)v.findViewById(R.id.md_estado);dc_e=(CircleImageView)v.findViewById(R.id.dc_estado);
        ei_e=(CircleImageView)v.findViewById(R.id.ei_estado);dci_e=(CircleImageView)v.findViewById(R.id.dci_estado);
        dcd_e=(CircleImageView)v.findViewById(R.id.dcd_estado);ed_e=(CircleImageView)v.findViewById(R.id.ed_estado);

        //LinearLayout-Img
        L_PT_add=(LinearLayout)v.findViewById(R.id.L_PT_add);L_li_add=(LinearLayout)v.findViewById(R.id.L_li_add);
        // Empty-state (_add) and filled-state (_added) containers. ConmprobarImagenes and the two
        // reset methods swap them, keeping exactly one of each pair visible.
        L_dfcd_add=(LinearLayout)v.findViewById(R.id.L_dfcd_add);L_dfc_add=(LinearLayout)v.findViewById(R.id.L_dfc_add);
        L_dfci_add=(LinearLayout)v.findViewById(R.id.L_dfci_add);L_ld_add=(LinearLayout)v.findViewById(R.id.L_ld_add);
        L_mi_add=(LinearLayout)v.findViewById(R.id.L_mi_add);L_mci_add=(LinearLayout)v.findViewById(R.id.L_mci_add);
        L_mc_add=(LinearLayout)v.findViewById(R.id.L_mc_add);L_mcder_add=(LinearLayout)v.findViewById(R.id.L_mcder_add);
        L_md_add=(LinearLayout)v.findViewById(R.id.L_md_add);L_ei_add=(LinearLayout)v.findViewById(R.id.L_ei_add);
        L_dci_add=(LinearLayout)v.findViewById(R.id.L_dci_add);L_dc_add=(LinearLayout)v.findViewById(R.id.L_dc_add);
        L_dcd_add=(LinearLayout)v.findViewById(R.id.L_dcd_add);L_exd_add=(LinearLayout)v.findViewById(R.id.L_ed_add);
        L_PT_added=(LinearLayout)v.findViewById(R.id.L_PT_added);L_li_added=(LinearLayout)v.findViewById(R.id.L_li_added);
        L_dfcd_added=(LinearLayout)v.findViewById(R.id.L_dfcd_added);L_dfc_added=(LinearLayout)v.findViewById(R.id.L_dfc_added);
        L_dfci_added=(LinearLayout)v.findViewById(R.id.L_dfci_added);L_ld_added=(LinearLayout)v.findViewById(R.id.L_ld_added);
        L_mi_added=(LinearLayout)v.findViewById(R.id.L_mi_added);L_mci_added=(LinearLayout)v.findViewById(R.id.L_mci_added);
        L_mc_added=(LinearLayout)v.findViewById(R.id.L_mc_added);L_mcder_added=(LinearLayout)v.findViewById(R.id.L_mcder_added);
        L_md_added=(LinearLayout)v.findViewById(R.id.L_md_added);L_ei_added=(LinearLayout)v.findViewById(R.id.L_ei_added);
        L_dci_added=(LinearLayout)v.findViewById(R.id.L_dci_added);L_dc_added=(LinearLayout)v.findViewById(R.id.L_dc_added);
        L_dcd_added=(LinearLayout)v.findViewById(R.id.L_dcd_added);L_exd_added=(LinearLayout)v.findViewById(R.id.L_ed_added);
        
        //LinearLayoutVisibility
        L_PT=(LinearLayout)v.findViewById(R.id.L_PT);L_li=(LinearLayout)v.findViewById(R.id.L_li);
        // Tappable slot frames. AjusteAlineacion sets their visibility per formation, and click
        // handlers come from onActivityCreated and AjusteAlineacion.
        L_dfcd=(LinearLayout)v.findViewById(R.id.L_dfcd);L_dfc=(LinearLayout)v.findViewById(R.id.L_dfc);
        L_dfci=(LinearLayout)v.findViewById(R.id.L_dfci);L_ld=(LinearLayout)v.findViewById(R.id.L_ld);
        L_mi=(LinearLayout)v.findViewById(R.id.L_mi);L_mci=(LinearLayout)v.findViewById(R.id.L_mci);
        L_mc=(LinearLayout)v.findViewById(R.id.L_mc);L_mcder=(LinearLayout)v.findViewById(R.id.L_mcder);
        L_md=(LinearLayout)v.findViewById(R.id.L_md);L_ei=(LinearLayout)v.findViewById(R.id.L_ei);
        L_dci=(LinearLayout)v.findViewById(R.id.L_dci);L_dc=(LinearLayout)v.findViewById(R.id.L_dc);
        L_dcd=(LinearLayout)v.findViewById(R.id.L_dcd);L_exd=(LinearLayout)v.findViewById(R.id.L_ed);

        // Formation changes start here. The picker this button opens is the only caller that
        // passes true to AjusteAlineacion, so it is the only path that saves a formation and
        // deletes players.
        alineacionJ = (Button)v.findViewById(R.id.button_alineacion_miequipo);
        alineacionJ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogAlineacion();
            }
        });
        // The loader must exist before any slot is drawn; drawing happens only in network
        // callbacks, which run after this method returns.
        imageLoader = VolleySingleton.getInstance(getContext()).getImageLoader();

        //layout
        paramDC = (LinearLayout.LayoutParams) L_dc.getLayoutParams();
        paramLI = (LinearLayout.LayoutParams) L_li.getLayoutParams();
        paramLD = (LinearLayout.LayoutParams) L_ld.getLayoutParams();
        paramMC = (LinearLayout.LayoutParams)L_mc.getLayoutParams();
        paramMI = (LinearLayout.LayoutParams)L_mi.getLayoutParams();
        paramMD = (LinearLayout.LayoutParams)L_md.getLayoutParams();
        paramDFC = (LinearLayout.LayoutParams) L_dfc.getLayoutParams();
        paramDCI = (LinearLayout.LayoutParams)L_dci.getLayoutParams();
        paramDCD = (LinearLayout.LayoutParams)L_dcd.getLayoutParams();
        paramMCI = (LinearLayout.LayoutParams)L_mci.getLayoutParams();
        paramMCder = (LinearLayout.LayoutParams)L_mcder.getLayoutParams();
        paramEI = (LinearLayout.LayoutParams)L_ei.getLayoutParams();
        paramED = (LinearLayout.LayoutParams)L_exd.getLayoutParams();

        // Starting margins in pixels (left, top, right, bottom). DC gets 50 on both sides; LI gets
        // 20 on the right and 30 at the bottom, LD 20 on the left and 30 at the bottom; MI and MD
        // get the same pattern with 35 at the bottom. Several formations overwrite these.
        paramDC.setMargins( 50, 0, 50, 0);
        paramLI.setMargins(0, 0, 20, 30);
        paramLD.setMargins(20, 0, 0, 30);
        paramMI.setMargins(0,0,20,35);
        paramMD.setMargins(20,0,0,35);

       return v;
    }

    /**
     * Makes the fragment's toolbar the activity's action bar with its default title hidden, and
     * puts the Alineacion string into the custom toolbar_title view. The navigation icon calls
     * setCurrentItem(0, true) on the host, which requires the host to be MiEquipoActivity.
     */
    private void setToolbar() {
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MiEquipoActivity) getActivity()).setCurrentItem(0, true);
            }
        });

        TextView mTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
        mTitle.setText(getResources().getString(R.string.Alineacion));
    }

    /**
     * Opens the formation picker, a grid of formations in an AlertDialog whose toolbar becomes the
     * action bar while it is open. A pick that differs from the formation in force lays the pitch
     * out again and saves it; picking the current formation only closes the picker.
     */
    private void DialogAlineacion() {
        View subView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_button_alineacion, null);
        final Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(R.layout.dialog_button_alineacion);

        toolbar = (Toolbar) subView.findViewById(R.id.toolbar_button_alineacion);
        toolbar.setTitle(getResources().getString(R.string.Alineacion));
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(true);

        gridView = (GridView) subView.findViewById(R.id.grid_alineacion);
        adapter = new AdapterAlineacionGrid(getActivity());
        gridView.setAdapter(adapter);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(subView);
        final AlertDialog alertDialog = builder.create();
        // Reads the formation from the tapped cell and writes it on the button at once.
        // AjusteAlineacion runs before tipoAlineacionJson is updated, because its 4-2-1-3 check
        // compares against the old value. Example: going from 4-4-2 to 4-2-1-3, the check sees
        // 4-4-2, clears MCI and MCder, and the new formation is saved; only then is 4-2-1-3
        // recorded as current. Picking 4-4-2 while it is current skips all of this.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TipoAlineacionElegida =((TextView)view.findViewById(R.id.tipoalineacion)).getText().toString();
                alineacionJ.setText(TipoAlineacionElegida);
                if(!TipoAlineacionElegida.equals(tipoAlineacionJson)){
                    AjusteAlineacion(alineacionJ.getText().toString(),true);
                    tipoAlineacionJson = TipoAlineacionElegida;
                }
                // Closing comes after the optional relayout, so the picker closes whether or not
                // the formation changed.
                alertDialog.dismiss();
            }
        });

        // The back arrow only closes the picker; the formation and the button text stay as they
        // were.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        alertDialog.show();
    }

    /**
     * Opens the dialog for one slot. posicion is the position code whose players the list offers
     * and that the empty message names. Img_name is the key the slot is saved and drawn under, and
     * imgNull is the slot's image path at tap time, which decides between insert and update. The
     * view arguments are the slot's photo, name label and badge; for example, the DFCI frame
     * passes DFC, DFCI and dfci_i, so it lists DFC players but saves the pick under DFCI.
     */
    private void AlertDialogAlineacion(final String iduser, String idliga, final String posicion, final String Img_name, final String imgNull, final NetworkImageView jugadorIMG, final TextView nombreJugadorTextView, final CircleImageView ImgEstadoJugador) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View subView = inflater.inflate(R.layout.dialog_list_alineacion, null);
        Button borrarJugador = (Button)subView.findViewById(R.id.borrarJugador_alin);
        Button butt_go_players = (Button)subView.findViewById(R.id.butt_go_players);
        LinearLayout LinearLayout_noempty = (LinearLayout)subView.findViewById(R.id.LinearLayout_noempty);
        LinearLayout LinearLayout_empty = (LinearLayout)subView.findViewById(R.id.LinearLayout_empty);
        Button butt_go_market = (Button)subView.findViewById(R.id.butt_go_market);
        TextView textviewAlineacionposicion = (TextView)subView.findViewById(R.id.textviewAlineacionposicion);
        // The dialog's toolbar takes over as the activity's action bar and replaces the fragment's
        // toolbar in the shared toolbar field.
        toolbar = (Toolbar)subView.findViewById(R.id.toolbar_alineacion_dialog);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setTitle("");

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(subView);
        // Created before the listeners below so that they can close it; it is shown only at the
        // end of this method.
        final AlertDialog alertDialog = builder.create();


        try {
            // The adapter receives league, user and position code and fills the list itself. Its
            // constructor can throw JSONException; in that case the list, row and navigation
            // buttons inside this block stay unwired, and only the delete button and back arrow
            // set after the catch respond.
            adapterList = new AdapterAlineacionDialog(getActivity(),idliga,iduser,posicion);
            listView_al  = (ListView) subView.findViewById(R.id.listView_alineacion_dialog);
            listView_al.setAdapter(adapterList);
            // Watches the adapter's change notifications. When a change leaves zero rows, the list
            // panel gives way to the empty panel, whose text is the FichaPosicionFalta string
            // followed by a space and the position code, for example MCO. The check runs only on
            // notifications, so both panels keep their layout defaults until the adapter reports
            // its first change.
            adapterList.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    super.onChanged();
                    if(adapterList.getCount() == 0){
                        LinearLayout_noempty.setVisibility(View.GONE);
                        LinearLayout_empty.setVisibility(View.VISIBLE);
                        textviewAlineacionposicion.setText(getResources().getString(R.string.FichaPosicionFalta) + " " + posicion);

                    }
                }
            });
            // Opens the market screen with the user id, league id and league name carried by
            // Usuario and Liga objects under the extras nomligaLigaMercado and idusuarioMercado.
            butt_go_market.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent (getActivity(), MercadoActivity.class );
                    Usuario user = new Usuario();
                    Liga liga = new Liga();
                    user.setIduser(iduser);
                    liga.setNombre(nombreliga);
                    liga.setIdliga(idliga);
                    intent.putExtra("nomligaLigaMercado",liga);
                    intent.putExtra("idusuarioMercado",user);

                    startActivity(intent);
                }

            });
            // Opens the players screen with the same user and league data, under the extras
            // nombreligaParsed and userligaparsed.
            butt_go_players.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(),JugadoresActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    Usuario user = new Usuario();
                    Liga liga = new Liga();
                    liga.setNombre(nombreliga);
                    user.setIduser(iduser);
                    liga.setIdliga(idliga);
                    intent.putExtra("nombreligaParsed",liga);
                    intent.putExtra("userligaparsed",user);

                    startActivity(intent);
                }
            });
            // Every value of the picked row is read back from TextViews in the row view, so the
            // row layout must keep the ids used here. The status text must hold an integer,
            // because parseInt runs outside the try below.
            listView_al.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    jugador_id = ((TextView)view.findViewById(R.id.idjugador_alin)).getText().toString();
                    String nombrejugador = ((TextView)view.findViewById(R.id.nombre_jugadores_alin)).getText().toString();
                    String UrlIMG = ((TextView)view.findViewById(R.id.url_img_alin)).getText().toString();
                    String estadoJ = ((TextView)view.findViewById(R.id.estadoJugador_alin)).getText().toString();
                    String puntos = ((TextView)view.findViewById(R.id.puntos_jugadores_alin)).getText().toString();

                    int estado = Integer.parseInt(estadoJ);
                    try {
                        // An empty image path means nothing is saved for this slot yet, so the
                        // pick is registered; otherwise the slot's player is replaced. In both
                        // cases the label's current text goes along as the name being replaced,
                        // and the dialog is passed on so it closes once the server confirms.
                        if(imgNull.length()==0){
                            InsertarJugadorAlineacion(nombreJugadorTextView.getText().toString(),jugador_id,Img_name,estado,nombrejugador,UrlIMG,puntos,alertDialog);

                        }else{
                            updatejugadorAlineacion(nombreJugadorTextView.getText().toString(),jugador_id,Img_name,estado,nombrejugador,UrlIMG,puntos,alertDialog);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
            alertDialog.dismiss();
        }
        // Asks the server to remove the slot's player. The slot is reset and the dialog closed
        // only when the answer carries estado 1.
        borrarJugador.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    BorrarUnJugador(Img_name,userid,idliga,alertDialog,jugadorIMG,nombreJugadorTextView,imgNull,ImgEstadoJugador);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        alertDialog.show();
    }

    /**
     * Forwards a Uri to the attached listener, if there is one.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }

    }
    /**
     * Callback contract a host can implement to receive a Uri from this fragment.
     */
    public interface OnFragmentInteractionListener {
        public void onFragmentInteraction(Uri uri);
    }

    /**
     * Posts userid, idliga and the slot key under imgname to remove one player, then hands the
     * answer and the slot's views to RespuestaBorrarJugadorAlineacion.
     */
    private void BorrarUnJugador(final String imgname, final String userid, final String idliga, final AlertDialog alertDialog, final NetworkImageView jugadorIMG, final TextView nombreJugadorTextView, final String imgNull, final CircleImageView ImgEstadoJugador) throws JSONException {
        String REGISTER_URL = "https://fantasy-api.example/api/api.peopleapp.com/v1/alineacion/BorrarJugadorAlineacion";
        JSONObject jobject = new JSONObject();
        jobject.put("userid",userid);
        jobject.put("idliga",idliga);
        jobject.put("imgname",imgname);

        VolleySingleton.getInstance(getActivity()).addToRequestQueue(new JsonObjectRequest(Request.Method.POST, REGISTER_URL, jobject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                RespuestaBorrarJugadorAlineacion(response,jugadorIMG,nombreJugadorTextView,alertDialog,imgNull,ImgEstadoJugador);

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Only a 400 answer with a body is parsed here, and the parsed message leads to no
                // action; on any error the slot and the dialog stay as they are.
                NetworkResponse response = error.networkResponse;
                if(response != null && response.data != null) {
                    switch (response.statusCode) {
                        case 400: {
                            String json = new String(response.data);
                            json = trimMessage(json, "mensaje");
                            if (json != null && json.toString().contains("correo_electronico") || json == null || !json.toString().contains("nombre_user")) {

                            }
                            break;
                        }
                    }
                }

            }
        }) {
            // Declares JSON for both the request and the answer.
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/json; charset=utf-8");
                headers.put("Accept", "application/json");
                return headers;

            }

            // Content type for the JSON body, using Volley's parameter encoding, which is UTF-8
            // unless overridden.
            @Override
            public String getBodyContentType() {
                return "application/json; charset=" + getParamsEncoding();
            }

        });


    }
    /**
     * Reads estado and mensaje from the answer; a missing key throws JSONException, which is
     * printed and leaves the slot unchanged. estado 1 resets the slot and closes the dialog.
     * estado 2, or any other value, does nothing and leaves the dialog open.
     */
    public void RespuestaBorrarJugadorAlineacion(JSONObject response, NetworkImageView ImgJugador, TextView jugadorTextView, AlertDialog alertDialog, String imgNull, CircleImageView ImgEstadoJugador) {
        try {
            String estado = response.getString("estado");
            response.getString("mensaje");
            switch (estado) {
                case "1":
                    ColocarImagenDefault(ImgJugador,jugadorTextView,alertDialog,imgNull,ImgEstadoJugador);
                    break;
                case "2":
                    break;
            }

        } catch (JSONException e){
            e.printStackTrace();

        }
    }
    /**
     * Restores a slot's empty look. The label gets the Add string and the photo loads the
     * placeholder from the server. The slot whose stored image path equals imgtext swaps back to
     * its add container, gets the not-added background and has its path cleared. The badge and
     * points label are left alone, so callers such as AjusteAlineacion hide the badge themselves
     * with comprobarEstadoJugador and 0.
     */
    private void imagenDefault(TextView textView, NetworkImageView image, String imgtext) {

        textView.setText(getResources().getString(R.string.Add));
        String URL = "https://fantasy-api.example/api/api.peopleapp.com/v1/jugadores/JugadorSinImagen/noalineado.png";
        image.setImageUrl(URL,imageLoader);
        // The first field in this chain whose value equals imgtext wins, and only that slot is
        // cleared. Example: with pt_i holding a.png and li_i holding b.png, an imgtext of b.png
        // passes over the PT branch and empties the LI slot. A value matching no field changes
        // only the label and photo set above.
        if(imgtext.equals(pt_i)){
            pt_i="";
            L_PT_added.setVisibility(View.GONE);
            L_PT_add.setVisibility(View.VISIBLE);
            L_PT.setBackgroundResource(R.drawable.backgroud_alignment_player_noadded);
        }else if (imgtext.equals(li_i)){
            L_li_added.setVisibility(View.GONE);
            L_li_add.setVisibility(View.VISIBLE);
            L_li.setBackgroundResource(R.drawable.backgroud_alignment_player_noadded);
            li_i="";
        }else if (imgtext.equals(dfci_i)){
            L_dfci_added.setVisibility(View.GONE);
            L_dfci_add.setVisibility(View.VISIBLE);
            L_dfci.setBackgroundResource(R.drawable.backgroud_alignment_player_noadded);
            dfci_i="";
        }else if (imgtext.equals(dfc_i)){
            L_dfc_added.setVisibility(View.GONE);
            L_dfc_add.setVisibility(View.VISIBLE);
            L_dfc.setBackgroundResource(R.drawable.backgroud_alignment_player_noadded);
            dfc_i="";
        }else if (imgtext.equals(dfcd_i)){
            L_dfcd_added.setVisibility(View.GONE);
            L_dfcd_add.setVisibility(View.VISIBLE);
            L_dfcd.setBackgroundResource(R.drawable.backgroud_alignment_player_noadded);
            dfcd_i="";
        }else if (imgtext.equals(ld_i)){
            L_ld_added.setVisibility(View.GONE);
            L_ld_add.setVisibility(View.VISIBLE);
            L_ld.setBackgroundResource(R.drawable.backgroud_alignment_player_noadded);
            ld_i="";
        }else if (imgtext.equals(mi_i)){
            L_mi_added.setVisibility(View.GONE);
            L_mi_add.setVisibility(View.VISIBLE);
            L_mi.setBackgroundResource(R.drawable.backgroud_alignment_player_noadded);
            mi_i="";
        }else if (imgtext.equals(mci_i)){
            L_mci_added.setVisibility(View.GONE);
            L_mci_add.setVisibility(View.VISIBLE);
            L_mci.setBackgroundResource(R.drawable.backgroud_alignment_player_noadded);
            mci_i="";
        }else if (imgtext.equals(mc_i)){
            L_mc_added.setVisibility(View.GONE);
            L_mc_add.setVisibility(View.VISIBLE);
            L_mc.setBackgroundResource(R.drawable.backgroud_alignment_player_noadded);
            mc_i="";
        }else if (imgtext.equals(mcder_i)){
            L_mcder_added.setVisibility(View.GONE);
            L_mcder_add.setVisibility(View.VISIBLE);
            L_mcder.setBackgroundResource(R.drawable.backgroud_alignment_player_noadded);
            mcder_i="";
        }else if (imgtext.equals(md_i)){
            L_md_added.setVisibility(View.GONE);
            L_md_add.setVisibility(View.VISIBLE);
            L_md.setBackgroundResource(R.drawable.backgroud_alignment_player_noadded);
            md_i="";
        }else if (imgtext.equals(ei_i)){
            L_ei_added.setVisibility(View.GONE);
            L_ei_add.setVisibility(View.VISIBLE);
            L_ei.setBackgroundResource(R.drawable.backgroud_alignment_player_noadded);
            ei_i="";
        }else if (imgtext.equals(dci_i)){
            L_dci_added.setVisibility(View.GONE);
            L_dci_add.setVisibility(View.VISIBLE);
            L_dci.setBackgroundResource(R.drawable.backgroud_alignment_player_noadded);
            dci_i="";
        }else if (imgtext.equals(dc_i)){
            L_dc_added.setVisibility(View.GONE);
            L_dc_add.setVisibility(View.VISIBLE);
            L_dc.setBackgroundResource(R.drawable.backgroud_alignment_player_noadded);
            dc_i="";
        }else if (imgtext.equals(dcd_i)){
            L_dcd_added.setVisibility(View.GONE);
            L_dcd_add.setVisibility(View.VISIBLE);
            L_dcd.setBackgroundResource(R.drawable.backgroud_alignment_player_noadded);
            dcd_i="";
        }else if (imgtext.equals(exd_i)){
            L_exd_added.setVisibility(View.GONE);
            L_exd_add.setVisibility(View.VISIBLE);
            L_exd.setBackgroundResource(R.drawable.backgroud_alignment_player_noadded);
            exd_i="";
        }
    }

    /**
     * Reset used after a confirmed delete. It loads the placeholder and hides the badge. It
     * restores the empty containers of the slot whose stored path equals imgtext (the path
     * captured when the dialog opened), then closes the dialog. Unlike imagenDefault, it leaves
     * the name label's text as it was.
     */
    private void ColocarImagenDefault(NetworkImageView ImgJugador, TextView jugadorTextView, AlertDialog alertDialog, String imgtext, CircleImageView ImgEstadoJugador) {

        String URL = "https://fantasy-api.example/api/api.peopleapp.com/v1/jugadores/JugadorSinImagen/noalineado.png";
        ImgJugador.setImageUrl(URL,imageLoader);
        comprobarEstadoJugador(0,ImgEstadoJugador);

        // Branch order and first-match lookup are the same as in imagenDefault.
        if(imgtext.equals(pt_i)){
            pt_i="";
            L_PT_added.setVisibility(View.GONE);
            L_PT_add.setVisibility(View.VISIBLE);
            L_PT.setBackgroundResource(R.drawable.backgroud_alignment_player_noadded);
        }else if (imgtext.equals(li_i)){
            L_li_added.setVisibility(View.GONE);
            L_li_add.setVisibility(View.VISIBLE);
            L_li.setBackgroundResource(R.drawable.backgroud_alignment_player_noadded);
            li_i="";
        }else if (imgtext.equals(dfci_i)){
            L_dfci_added.setVisibility(View.GONE);
            L_dfci_add.setVisibility(View.VISIBLE);
            L_dfci.setBackgroundResource(R.drawable.backgroud_alignment_player_noadded);
            dfci_i="";
        }else if (imgtext.equals(dfc_i)){
            L_dfc_added.setVisibility(View.GONE);
            L_dfc_add.setVisibility(View.VISIBLE);
            L_dfc.setBackgroundResource(R.drawable.backgroud_alignment_player_noadded);
            dfc_i="";
        }else if (imgtext.equals(dfcd_i)){
            L_dfcd_added.setVisibility(View.GONE);
            L_dfcd_add.setVisibility(View.VISIBLE);
            L_dfcd.setBackgroundResource(R.drawable.backgroud_alignment_player_noadded);
            dfcd_i="";
        }else if (imgtext.equals(ld_i)){
            L_ld_added.setVisibility(View.GONE);
            L_ld_add.setVisibility(View.VISIBLE);
            L_ld.setBackgroundResource(R.drawable.backgroud_alignment_player_noadded);
            ld_i="";
        }else if (imgtext.equals(mi_i)){
            L_mi_added.setVisibility(View.GONE);
            L_mi_add.setVisibility(View.VISIBLE);
            L_mi.setBackgroundResource(R.drawable.backgroud_alignment_player_noadded);
            mi_i="";
        }else if (imgtext.equals(mci_i)){
            L_mci_added.setVisibility(View.GONE);
            L_mci_add.setVisibility(View.VISIBLE);
            L_mci.setBackgroundResource(R.drawable.backgroud_alignment_player_noadded);
            mci_i="";
        }else if (imgtext.equals(mc_i)){
            L_mc_added.setVisibility(View.GONE);
            L_mc_add.setVisibility(View.VISIBLE);
            L_mc.setBackgroundResource(R.drawable.backgroud_alignment_player_noadded);
            mc_i="";
        }else if (imgtext.equals(mcder_i)){
            L_mcder_added.setVisibility(View.GONE);
            L_mcder_add.setVisibility(View.VISIBLE);
            L_mcder.setBackgroundResource(R.drawable.backgroud_alignment_player_noadded);
            mcder_i="";
        }else if (imgtext.equals(md_i)){
            L_md_added.setVisibility(View.GONE);
            L_md_add.setVisibility(View.VISIBLE);
            L_md.setBackgroundResource(R.drawable.backgroud_alignment_player_noadded);
            md_i="";
        }else if (imgtext.equals(ei_i)){
            L_ei_added.setVisibility(View.GONE);
            L_ei_add.setVisibility(View.VISIBLE);
            L_ei.setBackgroundResource(R.drawable.backgroud_alignment_player_noadded);
            ei_i="";
        }else if (imgtext.equals(dci_i)){
            L_dci_added.setVisibility(View.GONE);
            L_dci_add.setVisibility(View.VISIBLE);
            L_dci.setBackgroundResource(R.drawable.backgroud_alignment_player_noadded);
            dci_i="";
        }else if (imgtext.equals(dc_i)){
            L_dc_added.setVisibility(View.GONE);
            L_dc_add.setVisibility(View.VISIBLE);
            L_dc.setBackgroundResource(R.drawable.backgroud_alignment_player_noadded);
            dc_i="";
        }else if (imgtext.equals(dcd_i)){
            L_dcd_added.setVisibility(View.GONE);
            L_dcd_add.setVisibility(View.VISIBLE);
            L_dcd.setBackgroundResource(R.drawable.backgroud_alignment_player_noadded);
            dcd_i="";
        }else if (imgtext.equals(exd_i)){
            L_exd_added.setVisibility(View.GONE);
            L_exd_add.setVisibility(View.VISIBLE);
            L_exd.setBackgroundResource(R.drawable.backgroud_alignment_player_noadded);
            exd_i="";
        }
        alertDialog.dismiss();

    }
    /**
     * Attaches tap handlers to twelve frames. Ten of them keep these handlers in every formation,
     * while AjusteAlineacion binds MCI and MCder again on each call. DFC, MC, DCI and DCD get a
     * handler only from the formation cases in AjusteAlineacion. This runs after onCreateView, so
     * every frame field used here is already bound.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Each handler reads the slot's path field when tapped, not when attached, so it sees the
        // slot as it is at that moment. The first code filters the list and the second is the save
        // key; the MCI frame below, for example, lists MC players but saves under MCI.
        L_PT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialogAlineacion(userid,idliga,"PT","PT",pt_i,PT,pt,pt_e);
            }
        });
        L_li.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialogAlineacion(userid,idliga,"LI","LI",li_i,LI,li,li_e);
            }
        });
        L_dfci.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialogAlineacion(userid,idliga,"DFC","DFCI",dfci_i,DFCI,dfci,dfci_e);
            }
        });
        L_dfcd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialogAlineacion(userid,idliga,"DFC","DFCD",dfcd_i,DFCD,dfcd,dfcd_e);
            }
        });
        L_ld.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialogAlineacion(userid,idliga,"LD","LD",ld_i,LD,ld,ld_e);
            }
        });
        L_mi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialogAlineacion(userid,idliga,"MI","MI",mi_i,MI,mi,mi_e);
            }
        });
        L_mci.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialogAlineacion(userid,idliga,"MC","MCI",mci_i,MCI,mci,mci_e);
            }
        });
        L_mcder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialogAlineacion(userid,idliga,"MC","MCder",mcder_i,MCder,mcder,mcder_e);
            }
        });
        L_md.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialogAlineacion(userid,idliga,"MD","MD",md_i,MD,md,md_e);
            }
        });
        L_ei.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialogAlineacion(userid,idliga,"EI","EI",ei_i,EI,ei,ei_e);
            }
        });
        L_dc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialogAlineacion(userid,idliga,"DC","DC",dc_i,DC,dc,dc_e);
            }
        });
        L_exd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialogAlineacion(userid,idliga,"ED","ED",exd_i,ED,exd,ed_e);
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Drops the optional listener so it is not kept after the host goes away.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * First request of the load chain started in onCreateView. It posts the user id, plus the
     * league value under the key nombreliga, to fetch the saved formation, and passes the answer
     * to procesarRespuestaGetTipoAlineacion.
     */
    private void CargarTipoAlineacion(final String iduser, final String nombre_liga) throws JSONException {
        JSONObject jobject = new JSONObject();
        jobject.put("iduser",iduser);
        jobject.put("nombreliga",nombre_liga);
        VolleySingleton.getInstance(getActivity()).addToRequestQueue(new JsonObjectRequest(Request.Method.POST, "https://fantasy-api.example/api/api.peopleapp.com/v1/TipoAlineacion/obtenertipoAlineacion", jobject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                procesarRespuestaGetTipoAlineacion(response);

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A 400 answer whose body holds a mensaje shows the ErrorServidor toast, and only
                // while attached, since getResources needs a host. Any other failure is silent,
                // and the progress bar keeps cycling because the pitch never becomes visible.
                NetworkResponse response = error.networkResponse;
                if(response != null&& response.data != null)
                switch(response.statusCode){
                    case 400:
                        String json = new String(response.data);
                        json = trimMessage(json, "mensaje");
                        if(json != null && isAdded()){
                            Toast.makeText(getActivity(),getResources().getString(R.string.ErrorServidor),Toast.LENGTH_SHORT).show();
                        }
                        break;
                }

            }
        }){
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/json; charset=utf-8");
                headers.put("Accept", "application/json");
                headers.put("Content-Type", "application/json");
                // Basic authorization from the username_api and pass_api string resources joined
                // by a colon. Base64 with NO_WRAP keeps the encoded value on one line, as a header
                // value must be; the other authorised requests below build the same header.
                String creds = String.format("%s:%s",getResources().getString(R.string.username_api),getResources().getString(R.string.pass_api));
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
     * Applies the saved formation. The isAdded guard returns early once the fragment has left its
     * host, because the steps below use resources and views.
     */
    private void procesarRespuestaGetTipoAlineacion(JSONObject response) {
        if(!isAdded()){
            return;
        }

        try {
            // Tipo_alineacion and liga_idliga must both be present; a missing one throws before
            // the pitch is shown. idliga is overwritten here before CargarAlineacionTitulares
            // reads it.
            tipoAlineacionJson = response.getString("Tipo_alineacion");
            idliga = response.getString("liga_idliga");
            alineacionJ.setText(tipoAlineacionJson);
            // Passes false: laying out a loaded formation must not send the save and delete
            // requests that a user's pick sends.
            AjusteAlineacion(alineacionJ.getText().toString(),false);
            // Requested only after the formation is laid out, so the on-screen resets in
            // AjusteAlineacion happen before any saved player is drawn.
            CargarAlineacionTitulares();
            LinearComunidad.setVisibility(View.GONE);
            ScrollViewAlineacion.setVisibility(View.VISIBLE);

        } catch (JSONException e) {
            // A missing key or a failed layout lands here, leaving the pitch hidden and the
            // progress bar running.
            e.printStackTrace();
        }

    }

    // Lays out the pitch for the given formation; when BorrarJugadores is set the new formation is saved
    // and the players in the positions it no longer uses are removed.
    private void AjusteAlineacion(String alineacion , Boolean BorrarJugadores){
        // The central midfield places are MCI and MCder in every formation but 4-2-1-3, which sets them to
        // MCDI and MCDD below: a change to or from 4-2-1-3 removes their players
        if(BorrarJugadores && alineacion.equals("4-2-1-3") != tipoAlineacionJson.equals("4-2-1-3")){
            // Hides both central badges and resets both central slots on screen. The server side
            // of this change comes from the deletion keys each case passes to
            // ActualizarTipoAlineacion: 4-2-1-3 names MCI and MCder, and every other formation
            // names MCDI and MCDD.
            comprobarEstadoJugador(0,mci_e);comprobarEstadoJugador(0,mcder_e);
            imagenDefault(mci,MCI,mci_i);imagenDefault(mcder,MCder,mcder_i);
        }
        // Default bindings for the two central frames, set on every call so that leaving 4-2-1-3
        // drops its MCD handlers; the 4-2-1-3 case below replaces them again.
        L_mci.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialogAlineacion(userid,idliga,"MC","MCI",mci_i,MCI,mci,mci_e);
            }
        });
        L_mcder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialogAlineacion(userid,idliga,"MC","MCder",mcder_i,MCder,mcder,mcder_e);
            }
        });
        // Each case sets margins and headings and shows the eleven frames the formation uses. It
        // hides the others; INVISIBLE keeps a frame's space in its row, while GONE removes it. It
        // then rebinds the frames whose position code depends on the formation and hides badges
        // and resets slots on screen. On a user's pick, it also saves the formation together with
        // the keys to delete. A formation text that matches no case changes nothing beyond the two
        // central bindings above.
        switch(alineacion){
            // 5-3-2 uses frames PT, LI, DFCI, DFC, DFCD, LD, MCI, MC, MCder, DCI and DCD. The DFC
            // frame takes DFC players and the DCI and DCD frames take DC players, so their
            // headings and colours are set back to those codes after formations that use the
            // frames otherwise.
            case"5-3-2":
                TextviewPositionMC.setText(getResources().getString(R.string.MC));
                TextViewPositionDCI.setText(getResources().getString(R.string.DC));
                TextViewPositionDCD.setText(getResources().getString(R.string.DC));
                TextViewPositionDFC.setText(getResources().getString(R.string.DFC));
                TextViewPositionDCD.setTextColor(Color.parseColor("#F93324"));
                TextViewPositionDCI.setTextColor(Color.parseColor("#F93324"));
                TextViewPositionDFC.setTextColor(Color.parseColor("#0a9fdb"));
                L_PT.setVisibility(View.VISIBLE);L_li.setVisibility(View.VISIBLE);L_dfci.setVisibility(View.VISIBLE);
                L_dfcd.setVisibility(View.VISIBLE);L_ld.setVisibility(View.VISIBLE);L_dfc.setVisibility(View.VISIBLE);
                L_mci.setVisibility(View.VISIBLE);L_mc.setVisibility(View.VISIBLE);L_mcder.setVisibility(View.VISIBLE);
                L_dci.setVisibility(View.VISIBLE);L_dcd.setVisibility(View.VISIBLE);
                // Reapplies the side margins held in paramLI and paramLD, which keep their
                // onCreateView values because no case changes them.
                L_li.setLayoutParams(paramLI);L_ld.setLayoutParams(paramLD);
                pos2 = "LI";pos1 = "DFC";pos3 = "LD";pos4 = "MC";pos5 = "MC";pos6 = "MC";pos7 = "DC";pos8 = "DC";
                // These four frames are rebound because other formations point them at MCO or MCD;
                // here they go back to DC, MC and DFC.
                L_dci.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AlertDialogAlineacion(userid,idliga,"DC","DCI",dci_i,DCI,dci,dci_e);
                    }
                });
                L_dcd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AlertDialogAlineacion(userid,idliga,"DC","DCD",dcd_i,DCD,dcd,dcd_e);
                    }
                });
                L_mc.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AlertDialogAlineacion(userid,idliga,"MC","MC",mc_i,MC,mc,mc_e);
                    }
                });
                L_dfc.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AlertDialogAlineacion(userid,idliga,"DFC","DFC",dfc_i,DFC,dfc,dfc_e);
                    }
                });
                // The five unused frames are hidden: MI, MD, EI and ED as INVISIBLE, and DC as
                // GONE.
                L_mi.setVisibility(View.INVISIBLE); L_md.setVisibility(View.INVISIBLE);L_ei.setVisibility(View.INVISIBLE);
                L_dc.setVisibility(View.GONE);L_exd.setVisibility(View.INVISIBLE);
                // Besides the unused slots, the DFC, MC, DCI and DCD slots are reset as well,
                // since these frames serve different codes across formations; whatever they showed
                // is cleared on screen.
                comprobarEstadoJugador(0,mi_e);comprobarEstadoJugador(0,md_e);comprobarEstadoJugador(0,ei_e);
                comprobarEstadoJugador(0,dc_e);comprobarEstadoJugador(0,ed_e);comprobarEstadoJugador(0,mc_e);
                comprobarEstadoJugador(0,dfc_e);comprobarEstadoJugador(0,dcd_e);comprobarEstadoJugador(0,dci_e);
                imagenDefault(dcd,DCD,dcd_i);imagenDefault(dci,DCI,dci_i);imagenDefault(mi,MI,mi_i);
                imagenDefault(exd,ED,exd_i);imagenDefault(dc,DC,dc_i);imagenDefault(ei,EI,ei_i);
                imagenDefault(md,MD,md_i);imagenDefault(mc,MC,mc_i);imagenDefault(dfc,DFC,dfc_i);
                try {
                    // On a user's pick only, this saves 5-3-2 and, once the server confirms,
                    // deletes the players stored under these eleven keys, none of which this
                    // formation draws.
                    if(BorrarJugadores){
                        ActualizarTipoAlineacion(alineacion,"ED","MCDI","MCD","MCDD","MI","MD","MCOI","MCO","MCOD","EI","DC");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            // 4-1-2-1-2 relabels the DFC frame as MCD and the MC frame as MCO, rebinds both to
            // those codes and gives both a bottom margin of 40. Frames used are PT, LI, DFCI,
            // DFCD, LD, DFC, MCI, MCder, MC, DCI and DCD.
            case "4-1-2-1-2":
                paramMC.setMargins(0,0,0,40);paramDFC.setMargins(0,0,0,40);
                TextviewPositionMC.setText(getResources().getString(R.string.MCO));TextViewPositionDFC.setText(getResources().getString(R.string.MCD));
                TextViewPositionDFC.setTextColor(Color.parseColor("#2aba5d"));
                L_mc.setLayoutParams(paramMC);L_dfc.setLayoutParams(paramDFC);
                L_PT.setVisibility(View.VISIBLE);L_li.setVisibility(View.VISIBLE);L_dfci.setVisibility(View.VISIBLE);
                L_dfcd.setVisibility(View.VISIBLE);L_ld.setVisibility(View.VISIBLE);L_dfc.setVisibility(View.VISIBLE);
                L_mci.setVisibility(View.VISIBLE);L_mcder.setVisibility(View.VISIBLE);L_mc.setVisibility(View.VISIBLE);
                L_dci.setVisibility(View.VISIBLE);L_dcd.setVisibility(View.VISIBLE);
                L_li.setLayoutParams(paramLI);L_ld.setLayoutParams(paramLD);
                L_mc.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AlertDialogAlineacion(userid,idliga,"MCO","MCO",mc_i,MC,mc,mc_e);
                    }
                });
                L_dfc.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AlertDialogAlineacion(userid,idliga,"MCD","MCD",dfc_i,DFC,dfc,dfc_e);
                    }
                });
                L_dci.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AlertDialogAlineacion(userid,idliga,"DC","DCI",dci_i,DCI,dci,dci_e);
                    }
                });
                L_dcd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AlertDialogAlineacion(userid,idliga,"DC","DCD",dcd_i,DCD,dcd,dcd_e);
                    }
                });
                pos1 = "DFC";pos2 = "LI";pos3 = "LD";pos4 = "MCD";pos5 = "MC";pos6 = "MCO";pos7 = "DC";pos8 = "DC";
                // MI, MD, EI and ED are hidden but keep their space; DC is removed from its row.
                L_mi.setVisibility(View.INVISIBLE);L_md.setVisibility(View.INVISIBLE);L_ei.setVisibility(View.INVISIBLE);
                L_dc.setVisibility(View.GONE);L_exd.setVisibility(View.INVISIBLE);
                comprobarEstadoJugador(0,mi_e);comprobarEstadoJugador(0,md_e);comprobarEstadoJugador(0,dc_e);
                comprobarEstadoJugador(0,ed_e);comprobarEstadoJugador(0,ei_e);comprobarEstadoJugador(0,dfc_e);
                comprobarEstadoJugador(0,dci_e);comprobarEstadoJugador(0,dcd_e);comprobarEstadoJugador(0,mc_e);
                imagenDefault(mc,MC,mc_i);imagenDefault(mi,MI,mi_i);imagenDefault(md,MD,md_i);
                imagenDefault(dc,DC,dc_i);imagenDefault(exd,ED,exd_i);
                imagenDefault(ei,EI,ei_i);imagenDefault(dci,DCI,dci_i);imagenDefault(dcd,DCD,dcd_i);
                imagenDefault(dfc,DFC,dfc_i);
                try {
                    // The deletion keys include DFC and MC, the codes these two frames carry in
                    // other formations, because here the frames hold MCD and MCO players.
                    if(BorrarJugadores){
                        ActualizarTipoAlineacion(alineacion,"DFC","MCDI","MCDD","MC","MI","MCOI","MD","MCOD","EI","DC","ED");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;

            // 4-3-3 uses frames PT, LI, DFCI, DFCD, LD, MCI, MC, MCder, EI, DC and ED. DC's side
            // margins grow to 70, and MC's margins drop to zero, undoing the bottom margin some
            // formations give it. DFC, DCI and DCD are removed, and MI and MD are hidden.
            case "4-3-3":
                paramDC.setMargins(70, 0, 70, 0); paramMC.setMargins(0,0,0,0);
                TextviewPositionMC.setText(getResources().getString(R.string.MC));
                L_PT.setVisibility(View.VISIBLE);L_li.setVisibility(View.VISIBLE);L_dfci.setVisibility(View.VISIBLE);
                L_dfcd.setVisibility(View.VISIBLE);L_ld.setVisibility(View.VISIBLE);L_mci.setVisibility(View.VISIBLE);
                L_mc.setVisibility(View.VISIBLE);L_mcder.setVisibility(View.VISIBLE);L_ei.setVisibility(View.VISIBLE);
                L_dc.setVisibility(View.VISIBLE);L_exd.setVisibility(View.VISIBLE);
                pos2 = "LI";pos1 = "DFC";pos3 = "LD";pos4 = "MC";pos5 = "MC";pos6 = "DC";pos7 = "EI";pos8 = "ED";
                L_li.setLayoutParams(paramLI);L_ld.setLayoutParams(paramLD);L_dc.setLayoutParams(paramDC);
                L_mc.setLayoutParams(paramMC);
                L_mc.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AlertDialogAlineacion(userid,idliga,"MC","MC",mc_i,MC,mc,mc_e);
                    }
                });
                L_dfc.setVisibility(View.GONE);L_mi.setVisibility(View.INVISIBLE);L_md.setVisibility(View.INVISIBLE);
                L_dci.setVisibility(View.GONE);L_dcd.setVisibility(View.GONE);
                comprobarEstadoJugador(0,mc_e);comprobarEstadoJugador(0,dfc_e);
                comprobarEstadoJugador(0,mi_e);comprobarEstadoJugador(0,md_e);
                comprobarEstadoJugador(0,dci_e);comprobarEstadoJugador(0,dcd_e);
                comprobarEstadoJugador(0,mc_e);
                imagenDefault(mi,MI,mi_i);imagenDefault(md,MD,md_i);imagenDefault(dfc,DFC,dfc_i);
                imagenDefault(dci,DCI,dci_i);imagenDefault(dcd,DCD,dcd_i);imagenDefault(mc,MC,mc_i);
                try {
                    // Deletes the keys of the frames this formation removes or hides, together
                    // with the alternative codes MCD, MCDI, MCDD, MCO, MCOI and MCOD.
                    if(BorrarJugadores){
                        ActualizarTipoAlineacion(alineacion,"DFC","MCDI","MCD","MCDD","MI","MD","MCOI","MCO","DCI","MCOD","DCD");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            // 4-4-1-1 uses frames PT, LI, DFCI, DFCD, LD, MI, MCI, MC, MCder, MD and DC. MC is
            // relabelled and rebound to MCO with a bottom margin of 40, and MI and MD take
            // whatever margins paramMI and paramMD hold at this point.
            case "4-4-1-1":
                paramMC.setMargins(0,0,0,40);
                TextviewPositionMC.setText(getResources().getString(R.string.MCO));
                L_PT.setVisibility(View.VISIBLE);L_li.setVisibility(View.VISIBLE);L_dfci.setVisibility(View.VISIBLE);
                L_dfcd.setVisibility(View.VISIBLE);L_ld.setVisibility(View.VISIBLE);L_mi.setVisibility(View.VISIBLE);
                L_mci.setVisibility(View.VISIBLE);L_mc.setVisibility(View.VISIBLE);L_mcder.setVisibility(View.VISIBLE);
                L_md.setVisibility(View.VISIBLE);L_dc.setVisibility(View.VISIBLE);
                pos2 = "LI";pos1 = "DFC";pos3 = "LD";pos4 = "MI";pos5 = "MC";pos6 = "MD";pos7 = "MCO";pos8 = "DC";
                L_li.setLayoutParams(paramLI);L_ld.setLayoutParams(paramLD);
                L_mi.setLayoutParams(paramMI);L_md.setLayoutParams(paramMD);
                L_mc.setLayoutParams(paramMC);
                L_mc.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AlertDialogAlineacion(userid,idliga,"MCO","MCO",mc_i,MC,mc,mc_e);
                    }
                });
                // DFC is removed; EI, DCI, DCD and ED keep their space in their rows.
                L_ei.setVisibility(View.INVISIBLE);L_dci.setVisibility(View.INVISIBLE);L_dcd.setVisibility(View.INVISIBLE);
                L_exd.setVisibility(View.INVISIBLE);L_dfc.setVisibility(View.GONE);
                comprobarEstadoJugador(0,mc_e);comprobarEstadoJugador(0,dci_e);comprobarEstadoJugador(0,dcd_e);
                comprobarEstadoJugador(0,ed_e);comprobarEstadoJugador(0,ei_e);comprobarEstadoJugador(0,dfc_e);
                comprobarEstadoJugador(0,mc_e);
                imagenDefault(ei,EI,ei_i);imagenDefault(exd,ED,exd_i);imagenDefault(dcd,DCD,dcd_i);
                imagenDefault(dci,DCI,dci_i);imagenDefault(dfc,DFC,dfc_i);imagenDefault(mc,MC,mc_i);
                try {
                    // MC is among the deleted keys because the MC frame holds an MCO player in
                    // this formation.
                    if(BorrarJugadores){
                        ActualizarTipoAlineacion(alineacion,"DFC","MCDI","MCD","MCDD","MC","MCOI","MCOD","EI","DCI","ED","DCD");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            // 4-1-4-1 uses frames PT, LI, DFCI, DFCD, LD, MI, MCI, MCder, MD, DC and DFC. DFC is
            // relabelled and rebound to MCD with a bottom margin of 40, and the MC frame is
            // removed.
            case "4-1-4-1":
                paramDFC.setMargins(0,0,0,40);
                TextViewPositionDFC.setText(getResources().getString(R.string.MCD));
                TextViewPositionDFC.setTextColor(Color.parseColor("#2aba5d"));
                L_PT.setVisibility(View.VISIBLE);L_li.setVisibility(View.VISIBLE);L_dfci.setVisibility(View.VISIBLE);
                L_dfcd.setVisibility(View.VISIBLE);L_ld.setVisibility(View.VISIBLE);L_mi.setVisibility(View.VISIBLE);
                L_mci.setVisibility(View.VISIBLE);L_mcder.setVisibility(View.VISIBLE);L_md.setVisibility(View.VISIBLE);
                L_dc.setVisibility(View.VISIBLE);L_dfc.setVisibility(View.VISIBLE);
                pos1 = "DFC";pos2 = "LI";pos3 = "LD";pos4 = "MCD";pos5 = "MC";pos6 = "MI";pos7 = "DC";pos8 = "MD";
                L_li.setLayoutParams(paramLI);L_ld.setLayoutParams(paramLD);
                L_mi.setLayoutParams(paramMI);L_md.setLayoutParams(paramMD);
                L_dfc.setLayoutParams(paramDFC);
                L_dfc.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AlertDialogAlineacion(userid,idliga,"MCD","MCD",dfc_i,DFC,dfc,dfc_e);
                    }
                });
                L_mc.setVisibility(View.GONE);L_ei.setVisibility(View.INVISIBLE);L_dci.setVisibility(View.INVISIBLE);
                L_dcd.setVisibility(View.INVISIBLE);L_exd.setVisibility(View.INVISIBLE);
                comprobarEstadoJugador(0,mc_e);comprobarEstadoJugador(0,ei_e);comprobarEstadoJugador(0,dci_e);
                comprobarEstadoJugador(0,dcd_e);comprobarEstadoJugador(0,ed_e);comprobarEstadoJugador(0,dfc_e);
                imagenDefault(mi,MI,mi_i);imagenDefault(md,MD,md_i);imagenDefault(dc,DC,dc_i);
                imagenDefault(exd,ED,exd_i);imagenDefault(ei,EI,ei_i);imagenDefault(mc,MC,mc_i);
                try {
                    // DFC is deleted on the server because its frame holds an MCD player here, and
                    // MC and MCO because the MC frame is not used.
                    if(BorrarJugadores){
                        ActualizarTipoAlineacion(alineacion,"DFC","MCDI","MCDD","MC","MCO","MCOI","DCI","MCOD","EI","DCD","ED");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            // 4-2-1-3 turns the two central frames into MCDI and MCDD, which list MCD players,
            // with MCI getting 20 on the right and MCder 20 on the left. MC becomes MCO with a
            // bottom margin of 40, and DC loses its side margins. Frames used are PT, LI, DFCI,
            // DFCD, LD, DCI, DCD, MCI, MCder, MC and DC.
            case "4-2-1-3":
                paramMCI.setMargins(0,0,20,0);paramMCder.setMargins(20,0,0,0);
                paramDC.setMargins(0,0,0,0); paramMC.setMargins(0,0,0,40);
                TextviewPositionMC.setText(getResources().getString(R.string.MCO));
                L_mci.setLayoutParams(paramMCI);L_mcder.setLayoutParams(paramMCder);L_dc.setLayoutParams(paramDC);
                L_PT.setVisibility(View.VISIBLE);L_li.setVisibility(View.VISIBLE);L_dfci.setVisibility(View.VISIBLE);
                L_dfcd.setVisibility(View.VISIBLE);L_ld.setVisibility(View.VISIBLE);L_dci.setVisibility(View.VISIBLE);
                L_dcd.setVisibility(View.VISIBLE);L_mci.setVisibility(View.VISIBLE);L_mcder.setVisibility(View.VISIBLE);
                L_mc.setVisibility(View.VISIBLE);L_dc.setVisibility(View.VISIBLE);
                L_li.setLayoutParams(paramLI);L_ld.setLayoutParams(paramLD);
                L_mci.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AlertDialogAlineacion(userid,idliga,"MCD","MCDI",mci_i,MCI,mci,mci_e);
                    }
                });
                L_mcder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AlertDialogAlineacion(userid,idliga,"MCD","MCDD",mcder_i,MCder,mcder,mcder_e);

                    }
                });
                L_mc.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AlertDialogAlineacion(userid,idliga,"MC","MC",mc_i,MC,mc,mc_e);

                    }
                });
                L_dci.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AlertDialogAlineacion(userid,idliga,"DC","DCI",dci_i,DCI,dci,dci_e);
                    }
                });
                L_dcd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AlertDialogAlineacion(userid,idliga,"DC","DCD",dcd_i,DCD,dcd,dcd_e);
                    }
                });
                // This later binding of L_mc replaces the one a few statements above, so the MC
                // frame lists MCO players and saves under MCO.
                L_mc.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AlertDialogAlineacion(userid,idliga,"MCO","MCO",mc_i,MC,mc,mc_e);
                    }
                });
                pos1 = "DFC";pos2 = "LI";pos3 = "LD";pos4 = "MCD";pos5 = "MCO";pos6 = "DC";pos7 = "DC";pos8 = "MC";
                // DFC is removed; MI, MD, EI and ED keep their space in their rows.
                L_dfc.setVisibility(View.GONE);L_mi.setVisibility(View.INVISIBLE);L_md.setVisibility(View.INVISIBLE);
                L_ei.setVisibility(View.INVISIBLE);L_exd.setVisibility(View.INVISIBLE);
                comprobarEstadoJugador(0,dfc_e);comprobarEstadoJugador(0,mi_e);comprobarEstadoJugador(0,md_e);
                comprobarEstadoJugador(0,ei_e);comprobarEstadoJugador(0,ed_e);comprobarEstadoJugador(0,mc_e);
                comprobarEstadoJugador(0,dci_e);comprobarEstadoJugador(0,dcd_e);
                imagenDefault(mi,MI,mi_i);imagenDefault(md,MD,md_i);imagenDefault(dfc,DFC,dfc_i);
                imagenDefault(exd,ED,exd_i);imagenDefault(ei,EI,ei_i);imagenDefault(dci,DCI,dci_i);
                imagenDefault(dcd,DCD,dcd_i);imagenDefault(dfc,DFC,dfc_i);
                try {
                    // Here MCI and MCder are deleted on the server, matching the on-screen reset
                    // at the top of this method, and MC is deleted because the MC frame holds MCO.
                    if(BorrarJugadores){
                        ActualizarTipoAlineacion(alineacion,"DFC","MCD","MCI","MD","MI","MCOD","MCder","MCOI","EI","MC","ED");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            // 4-5-1 uses frames PT, LI, DFCI, DFCD, LD, MI, MCI, MC, MCder, MD and DC. MI goes
            // back to 20 on the right and MD to 20 on the left, both with 35 at the bottom,
            // undoing the 30 set by 3-5-2; MC's margins return to zero.
            case "4-5-1":
                TextviewPositionMC.setText(getResources().getString(R.string.MC));
                paramMI.setMargins(0,0,20,35);paramMD.setMargins(20,0,0,35);paramMC.setMargins(0,0,0,0);
                L_PT.setVisibility(View.VISIBLE);L_li.setVisibility(View.VISIBLE);L_dfci.setVisibility(View.VISIBLE);
                L_dfcd.setVisibility(View.VISIBLE);L_ld.setVisibility(View.VISIBLE);L_mi.setVisibility(View.VISIBLE);
                L_mci.setVisibility(View.VISIBLE);L_mc.setVisibility(View.VISIBLE);
                L_mcder.setVisibility(View.VISIBLE);L_md.setVisibility(View.VISIBLE);L_dc.setVisibility(View.VISIBLE);
                L_mi.setLayoutParams(paramMI);L_md.setLayoutParams(paramMD);
                L_li.setLayoutParams(paramLI);L_ld.setLayoutParams(paramLD);
                L_mc.setLayoutParams(paramMC);
                pos2 = "LI";pos1 = "DFC";pos3 = "LD";pos4 = "MI";pos5 = "MC";pos6 = "MD";pos7 = "DC";pos8 = "DC";
                L_mc.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AlertDialogAlineacion(userid,idliga,"MC","MC",mc_i,MC,mc,mc_e);
                    }
                });
                L_ei.setVisibility(View.INVISIBLE);L_dci.setVisibility(View.INVISIBLE);L_dcd.setVisibility(View.INVISIBLE);
                L_exd.setVisibility(View.INVISIBLE);L_dfc.setVisibility(View.GONE);
                comprobarEstadoJugador(0,dcd_e);comprobarEstadoJugador(0,dci_e);
                comprobarEstadoJugador(0,ed_e);comprobarEstadoJugador(0,ei_e);
                comprobarEstadoJugador(0,mc_e);comprobarEstadoJugador(0,dfc_e);
                imagenDefault(ei,EI,ei_i);imagenDefault(exd,ED,exd_i);imagenDefault(dc,DC,dc_i);
                imagenDefault(mc,MC,mc_i);imagenDefault(dfc,DFC,dfc_i);
                try {
                    // Deletes the keys of the hidden frames, DFC and the alternative midfield
                    // codes, none of which 4-5-1 draws.
                    if(BorrarJugadores){
                        ActualizarTipoAlineacion(alineacion,"DFC","MCDI","MCD","MCDD","DCI","MCOI","MCOD","MCO","EI","DCD","ED");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;

            // 4-4-2 uses frames PT, LI, DFCI, DFCD, LD, MI, MCI, MCder, MD, DCI and DCD, with DCI
            // and DCD bound back to DC. No margin is changed here, so MI and MD take whatever
            // paramMI and paramMD hold from the last formation that set them: 20 or 30 to the
            // side.
            case "4-4-2":
                L_PT.setVisibility(View.VISIBLE);L_li.setVisibility(View.VISIBLE);L_dfci.setVisibility(View.VISIBLE);
                L_dfcd.setVisibility(View.VISIBLE);L_ld.setVisibility(View.VISIBLE);L_mi.setVisibility(View.VISIBLE);
                L_mci.setVisibility(View.VISIBLE);L_mcder.setVisibility(View.VISIBLE);L_md.setVisibility(View.VISIBLE);
                L_dci.setVisibility(View.VISIBLE);L_dcd.setVisibility(View.VISIBLE);
                pos2 = "LI";pos1 = "DFC";pos3 = "LD";pos4 = "MI";pos5 = "MC";pos6 = "MD";pos7 = "DC";pos8 = "DC";
                L_li.setLayoutParams(paramLI);L_ld.setLayoutParams(paramLD);
                L_mi.setLayoutParams(paramMI);L_md.setLayoutParams(paramMD);
                L_dci.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AlertDialogAlineacion(userid,idliga,"DC","DCI",dci_i,DCI,dci,dci_e);
                    }
                });
                L_dcd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AlertDialogAlineacion(userid,idliga,"DC","DCD",dcd_i,DCD,dcd,dcd_e);
                    }
                });
                // MC, DC and DFC are removed from their rows; EI and ED keep their space.
                L_mc.setVisibility(View.GONE);L_ei.setVisibility(View.INVISIBLE);L_dc.setVisibility(View.GONE);
                L_exd.setVisibility(View.INVISIBLE);L_dfc.setVisibility(View.GONE);
                comprobarEstadoJugador(0,mc_e);comprobarEstadoJugador(0,dc_e);
                comprobarEstadoJugador(0,ed_e);comprobarEstadoJugador(0,ei_e);
                comprobarEstadoJugador(0,dfc_e);comprobarEstadoJugador(0,dci_e);
                comprobarEstadoJugador(0,dcd_e);
                imagenDefault(ei,EI,ei_i);imagenDefault(exd,ED,exd_i);imagenDefault(dc,DC,dc_i);
                imagenDefault(mc,MC,mc_i);imagenDefault(dfc,DFC,dfc_i);imagenDefault(dcd,DCD,dcd_i);
                imagenDefault(dci,DCI,dci_i);
                try {
                    if(BorrarJugadores){
                        ActualizarTipoAlineacion(alineacion,"DFC","MCDI","MCD","MCDD","MC","MCOI","MCOD","MCO","EI","DC","ED");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            // 3-5-2 uses frames PT, DFCI, DFCD, DFC, MI, MCI, MC, MCder, MD, DCI and DCD, with LI
            // and LD hidden. MI gets 30 on the right and MD 30 on the left; DCI gets 10 on the
            // right and DCD 10 on the left. MC and DFC lose their bottom margins.
            case"3-5-2":
                paramMI.setMargins(0,0,30,35);paramMD.setMargins(30,0,0,35);paramMC.setMargins(0,0,0,0);
                paramDCI.setMargins(0,0,10,0);paramDCD.setMargins(10,0,0,0);paramDFC.setMargins(0,0,0,0);
                TextviewPositionMC.setText(getResources().getString(R.string.MC));
                TextViewPositionDCD.setText(getResources().getString(R.string.DC));
                TextViewPositionDCI.setText(getResources().getString(R.string.DC));
                TextViewPositionDCD.setTextColor(Color.parseColor("#F93324"));
                TextViewPositionDCI.setTextColor(Color.parseColor("#F93324"));
                TextViewPositionDFC.setText(getResources().getString(R.string.DFC));
                TextViewPositionDFC.setTextColor(Color.parseColor("#0a9fdb"));
                L_dfc.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AlertDialogAlineacion(userid,idliga,"DFC","DFC",dfc_i,DFC,dfc,dfc_e);
                    }
                });
                L_mc.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AlertDialogAlineacion(userid,idliga,"MC","MC",mc_i,MC,mc,mc_e);
                    }
                });
                L_dci.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AlertDialogAlineacion(userid,idliga,"DC","DCI",dci_i,DCI,dci,dci_e);
                    }
                });
                L_dcd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AlertDialogAlineacion(userid,idliga,"DC","DCD",dcd_i,DCD,dcd,dcd_e);

                    }
                });
                L_PT.setVisibility(View.VISIBLE);L_dfci.setVisibility(View.VISIBLE);L_dfcd.setVisibility(View.VISIBLE);
                L_dfc.setVisibility(View.VISIBLE);L_mi.setVisibility(View.VISIBLE);L_mci.setVisibility(View.VISIBLE);
                L_mc.setVisibility(View.VISIBLE);L_mcder.setVisibility(View.VISIBLE);L_md.setVisibility(View.VISIBLE);
                L_dci.setVisibility(View.VISIBLE);L_dcd.setVisibility(View.VISIBLE);
                L_mi.setLayoutParams(paramMI);L_md.setLayoutParams(paramMD);
                L_dci.setLayoutParams(paramDCI);L_dcd.setLayoutParams(paramDCD);
                L_mc.setLayoutParams(paramMC);L_dfc.setLayoutParams(paramDFC);
                L_li.setVisibility(View.INVISIBLE);L_ld.setVisibility(View.INVISIBLE);L_dc.setVisibility(View.GONE);
                L_exd.setVisibility(View.INVISIBLE);L_ei.setVisibility(View.INVISIBLE);
                comprobarEstadoJugador(0,li_e);comprobarEstadoJugador(0,ld_e);
                comprobarEstadoJugador(0,dc_e);comprobarEstadoJugador(0,ed_e);
                comprobarEstadoJugador(0,ei_e);comprobarEstadoJugador(0,mc_e);
                comprobarEstadoJugador(0,dfc_e);comprobarEstadoJugador(0,dci_e);
                comprobarEstadoJugador(0,dcd_e);
                imagenDefault(li,LI,li_i);imagenDefault(ld,LD,ld_i);imagenDefault(dc,DC,dc_i);
                imagenDefault(exd,ED,exd_i);imagenDefault(ei,EI,ei_i);imagenDefault(mc,MC,mc_i);
                imagenDefault(dci,DCI,dci_i);imagenDefault(dcd,DCD,dcd_i);imagenDefault(dfc,DFC,dfc_i);
                pos1 = "DFC";pos2 = "MI";pos3 = "MC";pos4 = "MD";pos5 = "DC";pos6 = "MD";pos7 = "DC";pos8 = "DC";
                try {
                    // Each of the four formations starting with 3 deletes LI and LD, because each
                    // hides those frames.
                    if(BorrarJugadores){
                        ActualizarTipoAlineacion(alineacion,"LI","LD","MCD","MCDI","MCDD","MCOI","MCO","MCOD","DC","EI","ED");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            // 3-4-3 uses frames PT, DFCI, DFCD, DFC, MI, MCI, MCder, MD, EI, DC and ED. DC gets 70
            // on each side, as in 4-3-3, DFC's margins go to zero, and the heading above DFC is
            // set back to DFC.
            case"3-4-3":
                paramDFC.setMargins(0,0,0,0);paramDC.setMargins(70, 0, 70, 0);
                TextViewPositionDFC.setText(getResources().getString(R.string.DFC));
                TextViewPositionDFC.setTextColor(Color.parseColor("#0a9fdb"));
                L_PT.setVisibility(View.VISIBLE);L_dfci.setVisibility(View.VISIBLE);L_dfcd.setVisibility(View.VISIBLE);
                L_dfc.setVisibility(View.VISIBLE);L_mi.setVisibility(View.VISIBLE);L_mci.setVisibility(View.VISIBLE);
                L_mcder.setVisibility(View.VISIBLE);L_md.setVisibility(View.VISIBLE);L_ei.setVisibility(View.VISIBLE);
                L_dc.setVisibility(View.VISIBLE);L_exd.setVisibility(View.VISIBLE);
                L_mi.setLayoutParams(paramMI);L_md.setLayoutParams(paramMD);
                L_dc.setLayoutParams(paramDC);L_dfc.setLayoutParams(paramDFC);
                // MC, DCI and DCD are removed from their rows; LI and LD keep their space.
                L_li.setVisibility(View.INVISIBLE);L_mc.setVisibility(View.GONE);L_ld.setVisibility(View.INVISIBLE);
                L_dci.setVisibility(View.GONE);L_dcd.setVisibility(View.GONE);
                comprobarEstadoJugador(0,li_e);comprobarEstadoJugador(0,ld_e);
                comprobarEstadoJugador(0,mc_e);comprobarEstadoJugador(0,dcd_e);
                comprobarEstadoJugador(0,dci_e);comprobarEstadoJugador(0,dfc_e);
                imagenDefault(li,LI,li_i);imagenDefault(ld,LD,ld_i);imagenDefault(dci,DCI,dci_i);
                imagenDefault(mc,MC,mc_i);imagenDefault(dcd,DCD,dcd_i);imagenDefault(dfc,DFC,dfc_i);
                L_dfc.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AlertDialogAlineacion(userid,idliga,"DFC","DFC",dfc_i,DFC,dfc,dfc_e);
                    }
                });
                pos1 = "DFC";pos2 = "MI";pos3 = "MC";pos4 = "MD";pos5 = "DC";pos6 = "EI";pos7 = "ED";pos8 = "MC";
                try {
                    if(BorrarJugadores){
                        ActualizarTipoAlineacion(alineacion,"LI","MC","LD","MCD","MCDI","MCDD","MCOI","MCOD","MCO","DCI","DCD");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            // 3-4-2-1 turns DCI and DCD into the MCOI and MCOD frames, which list MCO players
            // under MCO headings. They get a top margin of 40, with DCI 10 on the right and DCD 10
            // on the left. Together with PT, DFCI, DFCD, DFC, MI, MCI, MCder, MD and DC they make
            // the eleven frames used.
            case"3-4-2-1":
                paramDCI.setMargins(0, 40, 10, 0);
                paramDCD.setMargins(10, 40, 0, 0);paramDFC.setMargins(0,0,0,0);
                TextViewPositionDFC.setText(getResources().getString(R.string.DFC));
                TextViewPositionDFC.setTextColor(Color.parseColor("#0a9fdb"));
                TextViewPositionDCD.setText(getResources().getString(R.string.MCO));
                TextViewPositionDCI.setText(getResources().getString(R.string.MCO));
                TextViewPositionDCD.setTextColor(Color.parseColor("#2aba5d"));
                TextViewPositionDCI.setTextColor(Color.parseColor("#2aba5d"));
                L_dci.setLayoutParams(paramDCI);
                L_dcd.setLayoutParams(paramDCD);
                L_mi.setLayoutParams(paramMI);
                L_md.setLayoutParams(paramMD);L_dfc.setLayoutParams(paramDFC);
                L_PT.setVisibility(View.VISIBLE);L_dfci.setVisibility(View.VISIBLE);L_dfcd.setVisibility(View.VISIBLE);
                L_dfc.setVisibility(View.VISIBLE);L_mi.setVisibility(View.VISIBLE);L_mci.setVisibility(View.VISIBLE);
                L_mcder.setVisibility(View.VISIBLE);L_md.setVisibility(View.VISIBLE);L_dc.setVisibility(View.VISIBLE);
                L_dci.setVisibility(View.VISIBLE);L_dcd.setVisibility(View.VISIBLE);
                L_dci.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AlertDialogAlineacion(userid,idliga,"MCO","MCOI",dci_i,DCI,dci,dci_e);
                    }
                });
                L_dcd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AlertDialogAlineacion(userid,idliga,"MCO","MCOD",dcd_i,DCD,dcd,dcd_e);
                    }
                });
                L_dfc.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AlertDialogAlineacion(userid,idliga,"DFC","DFC",dfc_i,DFC,dfc,dfc_e);
                    }
                });
                L_mc.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AlertDialogAlineacion(userid,idliga,"MC","MC",mc_i,MC,mc,mc_e);

                    }
                });
                L_li.setVisibility(View.INVISIBLE);L_ld.setVisibility(View.INVISIBLE);
                L_mc.setVisibility(View.GONE);L_ei.setVisibility(View.INVISIBLE);
                L_exd.setVisibility(View.INVISIBLE);
                comprobarEstadoJugador(0,li_e);comprobarEstadoJugador(0,ld_e);
                comprobarEstadoJugador(0,ei_e);comprobarEstadoJugador(0,mc_e);
                comprobarEstadoJugador(0,ed_e);comprobarEstadoJugador(0,dfc_e);
                comprobarEstadoJugador(0,dci_e);comprobarEstadoJugador(0,dcd_e);
                imagenDefault(li,LI,li_i);imagenDefault(ld,LD,ld_i);imagenDefault(ei,EI,ei_i);
                imagenDefault(mc,MC,mc_i);imagenDefault(exd,ED,exd_i);imagenDefault(dci,DCI,dci_i);
                imagenDefault(dcd,DCD,dcd_i);imagenDefault(dfc,DFC,dfc_i);
                pos1 = "DFC";pos2 = "MI";pos3 = "MC";pos4 = "MD";pos5 = "DC";pos6 = "MCO";pos7 = "MCO";pos8 = "MC";
                try {
                    // DCI and DCD are deleted on the server because their frames now hold MCOI and
                    // MCOD players.
                    if(BorrarJugadores){
                        ActualizarTipoAlineacion(alineacion,"LI","LD","MCD","MCDI","MCDD","MC","DCI","DCD","MCO","EI","ED");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;

            // 3-4-1-2 uses frames PT, DFCI, DFCD, DFC, MI, MCI, MCder, MD, DCI, DCD and MC. MC is
            // relabelled and rebound to MCO with a bottom margin of 70, and the DCI and DCD
            // headings return to DC after 3-4-2-1.
            case"3-4-1-2":
                paramMC.setMargins(0,0,0,70);paramDFC.setMargins(0,0,0,0);
                TextViewPositionDFC.setText(getResources().getString(R.string.DFC));
                TextViewPositionDFC.setTextColor(Color.parseColor("#0a9fdb"));
                TextviewPositionMC.setText(getResources().getString(R.string.MCO));
                TextViewPositionDCD.setText(getResources().getString(R.string.DC));
                TextViewPositionDCI.setText(getResources().getString(R.string.DC));
                TextViewPositionDCD.setTextColor(Color.parseColor("#F93324"));
                TextViewPositionDCI.setTextColor(Color.parseColor("#F93324"));
                L_PT.setVisibility(View.VISIBLE);L_dfci.setVisibility(View.VISIBLE);L_dfcd.setVisibility(View.VISIBLE);
                L_dfc.setVisibility(View.VISIBLE);L_mi.setVisibility(View.VISIBLE);L_mci.setVisibility(View.VISIBLE);
                L_mcder.setVisibility(View.VISIBLE);L_md.setVisibility(View.VISIBLE);L_dci.setVisibility(View.VISIBLE);
                L_dcd.setVisibility(View.VISIBLE);L_mc.setVisibility(View.VISIBLE);
                L_mi.setLayoutParams(paramMI);L_md.setLayoutParams(paramMD);
                L_mc.setLayoutParams(paramMC);L_dfc.setLayoutParams(paramDFC);
                L_li.setVisibility(View.INVISIBLE);L_ld.setVisibility(View.INVISIBLE);L_ei.setVisibility(View.INVISIBLE);
                L_dc.setVisibility(View.GONE);L_exd.setVisibility(View.INVISIBLE);
                comprobarEstadoJugador(0,li_e);comprobarEstadoJugador(0,ld_e);
                comprobarEstadoJugador(0,ei_e);comprobarEstadoJugador(0,dc_e);
                comprobarEstadoJugador(0,ed_e);comprobarEstadoJugador(0,mc_e);
                comprobarEstadoJugador(0,dfc_e);
                imagenDefault(mc,MC,mc_i);imagenDefault(li,LI,li_i);imagenDefault(ld,LD,ld_i);
                imagenDefault(ei,EI,ei_i);imagenDefault(dc,DC,dc_i);imagenDefault(exd,ED,exd_i);
                imagenDefault(dfc,DFC,dfc_i);
                L_dfc.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AlertDialogAlineacion(userid,idliga,"DFC","DFC",dfc_i,DFC,dfc,dfc_e);
                    }
                });
                L_mc.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AlertDialogAlineacion(userid,idliga,"MCO","MCO",mc_i,MC,mc,mc_e);
                    }
                });
                L_dci.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AlertDialogAlineacion(userid,idliga,"DC","DCI",dci_i,DCI,dci,dci_e);
                    }
                });
                L_dcd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AlertDialogAlineacion(userid,idliga,"DC","DCD",dcd_i,DCD,dcd,dcd_e);
                    }
                });
                pos1 = "DFC";pos2 = "MI";pos3 = "MC";pos4 = "MD";pos5 = "DC";pos6 = "MCO";pos7 = "MCO";pos8 = "MC";
                try {
                    // MC is deleted because its frame holds MCO; MCOI and MCOD are deleted because
                    // DCI and DCD hold DC players here.
                    if(BorrarJugadores){
                        ActualizarTipoAlineacion(alineacion,"LI","LD","MCD","MCDI","MCDD","MC","MCOI","MCOD","DC","EI","ED");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Fetches the players saved for userid in idliga and passes the answer to
     * ProcesarRespuestaTitulares. It reads idliga when called, so it must run after
     * procesarRespuestaGetTipoAlineacion has stored the league value from the server.
     */
    public void CargarAlineacionTitulares() throws JSONException {
        String URL_BASE = "https://fantasy-api.example/api/api.peopleapp.com/v1/alineacion/obtenerAlineacion";

        JSONObject jobject = new JSONObject();
        jobject.put("iduser",userid);
        jobject.put("id_liga",idliga);
        VolleySingleton.getInstance(getActivity()).addToRequestQueue(new JsonObjectRequest(Request.Method.POST, URL_BASE, jobject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                ProcesarRespuestaTitulares(response);

            }
        }, new Response.ErrorListener() {
            // Failures are ignored: the slots stay in their empty state and no message is shown.
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }){
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/json; charset=utf-8");
                headers.put("Accept", "application/json");
                headers.put("Content-Type", "application/json");
                String creds = String.format("%s:%s",getResources().getString(R.string.username_api),getResources().getString(R.string.pass_api));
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
     * Draws each saved player. Every row under datos needs nombre, ImgName, img, an integer estado
     * and puntos, and is passed to ConmprobarImagenes with no dialog to close. A row with a
     * missing or mistyped key is logged and skipped while the others are still drawn, and a
     * missing datos array draws nothing. Example: a row with ImgName MCO and img p.png fills the
     * MC frame and stores p.png in mc_i.
     */
    public void ProcesarRespuestaTitulares(JSONObject jsonObject) {

        try {
            JSONArray jsonArray = jsonObject.getJSONArray("datos");

            for (int i = 0; i < jsonArray.length(); i++) {

                try {
                    JSONObject objeto = jsonArray.getJSONObject(i);

                    String nombre = objeto.getString("nombre");
                    String Imgname = objeto.getString("ImgName");
                    String img = objeto.getString("img");
                    int estado = objeto.getInt("estado");
                    String puntos = objeto.getString("puntos");

                    // URL is set again for every row, and ConmprobarImagenes prefixes it to img.
                    URL = "https://fantasy-api.example/api/api.peopleapp.com/v1/jugadores";
                    ConmprobarImagenes(Imgname,estado,nombre,img,URL,puntos,null);
                }catch (JSONException e){
                    Log.e(TAG,"Error de parsing: "+e.getMessage());

                }
            }

        }catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Saves the chosen formation for userid and idliga. The eleven keys are not sent here; the
     * callback holds them and passes them to BorrarAlineacion only after the answer confirms the
     * save, so a failed save deletes nothing. The parameters pos1 to pos8 shadow the fields of the
     * same names, and the anonymous listener can capture them because none is reassigned.
     */
    private void ActualizarTipoAlineacion(String formacion,String pos1, String pos2, String pos3, String pos4, String pos5, String pos6, String pos7, String pos8, String pos9, String pos10,String pos11) throws JSONException {
        String REGISTER_URL = "https://fantasy-api.example/api/api.peopleapp.com/v1/TipoAlineacion/actualizarAlineacion";
        JSONObject jobject = new JSONObject();
        jobject.put("formacion",formacion);
        jobject.put("userid",userid);
        jobject.put("idliga",idliga);

        VolleySingleton.getInstance(getActivity()).addToRequestQueue(new JsonObjectRequest(Request.Method.POST, REGISTER_URL, jobject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                RespuestaActuAlineaciontipoalin(response,pos1,pos2,pos3,pos4,pos5,pos6,pos7,pos8,pos9,pos10,pos11);

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Errors only parse a 400 body and take no action, so neither the save nor the
                // deletion happens and no message is shown.
                NetworkResponse response = error.networkResponse;
                if(response != null && response.data != null) {
                    switch (response.statusCode) {
                        case 400: {
                            String json = new String(response.data);
                            json = trimMessage(json, "mensaje");
                            if (json != null && json.toString().contains("correo_electronico") || json == null || !json.toString().contains("nombre_user")) {

                            }
                            break;
                        }
                    }
                }

            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/json; charset=utf-8");
                headers.put("Accept", "application/json");
                headers.put("Content-Type", "application/json");
                String creds = String.format("%s:%s",getResources().getString(R.string.username_api),getResources().getString(R.string.pass_api));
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
     * estado 1 sends the deletion of the eleven keys; estado 2 shows ErrorAlGuardad while
     * attached. A missing estado or mensaje throws and is printed, and nothing is deleted.
     */
    public void RespuestaActuAlineaciontipoalin(JSONObject response, String pos1, String pos2, String pos3, String pos4, String pos5, String pos6, String pos7, String pos8, String pos9, String pos10, String pos11) {

        try{
            String estado = response.getString("estado");
            response.getString("mensaje");
            switch (estado){
                case "1":
                    // BorrarAlineacion can throw only while building its body; the catch below
                    // prints that.
                    BorrarAlineacion(pos1,pos2,pos3,pos4,pos5,pos6,pos7,pos8,pos9,pos10,pos11);
                    break;
                case "2":
                    if(isAdded()){
                        Toast.makeText(getActivity(),getResources().getString(R.string.ErrorAlGuardad),Toast.LENGTH_LONG).show();
                    }
                    break;
            }

        }catch (JSONException e){
            e.printStackTrace();
        }

    }

    /**
     * Posts userid, idliga and the eleven keys as pos1 to pos11 so the server removes the players
     * saved under them, then reports through RespuestaBorrarTituares.
     */
    private void BorrarAlineacion(final String pos1, final String pos2, final String pos3, final String pos4, final String pos5, final String pos6, final String pos7, final String pos8, final String pos9, final String pos10, final String pos11) throws JSONException {
        String REGISTER_URL = "https://fantasy-api.example/api/api.peopleapp.com/v1/TipoAlineacion/BorrarJugadoresAlineacion";
        JSONObject jobject = new JSONObject();
        jobject.put("userid",userid);
        jobject.put("idliga",idliga);
        jobject.put("pos1",pos1);
        jobject.put("pos2",pos2);
        jobject.put("pos3",pos3);
        jobject.put("pos4",pos4);
        jobject.put("pos5",pos5);
        jobject.put("pos6",pos6);
        jobject.put("pos7",pos7);
        jobject.put("pos8",pos8);
        jobject.put("pos9",pos9);
        jobject.put("pos10",pos10);
        jobject.put("pos11",pos11);
        VolleySingleton.getInstance(getActivity()).addToRequestQueue(new JsonObjectRequest(Request.Method.POST, REGISTER_URL, jobject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                RespuestaBorrarTituares(response);

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                NetworkResponse response = error.networkResponse;
                if(response != null && response.data != null) {
                    // A 400 or 404 answer is parsed but changes nothing on screen.
                    switch (response.statusCode) {
                        case 400: {
                            String json = new String(response.data);
                            trimMessage(json, "mensaje");
                            break;
                        }
                        case 404: {
                            String json = new String(response.data);
                            if ("No se ha modificado ningun campo".equals(trimMessage(json, "mensaje"))) {

                            }
                            break;
                        }
                    }
                }

            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/json; charset=utf-8");
                headers.put("Accept", "application/json");
                headers.put("Content-Type", "application/json");
                String creds = String.format("%s:%s",getResources().getString(R.string.username_api),getResources().getString(R.string.pass_api));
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
     * Ends a formation change with a toast: Salvado on estado 1, ErrorAlGuardad on 2. Other values
     * show nothing, and nothing runs once the fragment has left its host.
     */
    public void RespuestaBorrarTituares(JSONObject response) {
        if(!isAdded()){
            return;
        }
        try{
            String estado = response.getString("estado");

            switch (estado){
                case "1":
                    // Reached only after the isAdded check, so getActivity is non-null here.
                    Toast.makeText(getActivity(),getActivity().getResources().getString(R.string.Salvado),Toast.LENGTH_SHORT).show();
                    break;
                case "2":
                    Toast.makeText(getActivity(),getResources().getString(R.string.ErrorAlGuardad),Toast.LENGTH_LONG).show();
                    break;
            }

        }catch (JSONException e){
            e.printStackTrace();
        }

    }

    /**
     * Replaces the player in a slot that already has one. It posts the new player id as
     * idjugadorA, together with user_id, idliga and the slot key Imgname, then hands the answer
     * and the display data to procesarRespuestaActualizar.
     */
    private void updatejugadorAlineacion(final String nombreJugadorAborrar, final String idjugador, final String Imgname, final int estado, final String nombre, final String img, final String puntos, final AlertDialog alert) throws JSONException {

        String REGISTER_URL = "https://fantasy-api.example/api/api.peopleapp.com/v1/alineacion/actualizarAlineacion";
        JSONObject jobject = new JSONObject();
        jobject.put("idjugadorA",idjugador);
        jobject.put("user_id",userid);
        jobject.put("idliga",idliga);
        jobject.put("Imgname",Imgname);
        // Logs the outgoing body under the RESPUESTA tag at debug level.
        Log.d("RESPUESTA",jobject.toString());

        VolleySingleton.getInstance(getActivity()).addToRequestQueue(new JsonObjectRequest(Request.Method.POST, REGISTER_URL, jobject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                procesarRespuestaActualizar(response,Imgname,estado,nombre,img,nombreJugadorAborrar,puntos,alert);

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                NetworkResponse response = error.networkResponse;
                if(response != null && response.data != null) {
                    switch (response.statusCode) {
                        case 400: {
                            String json = new String(response.data);
                            json = trimMessage(json, "mensaje");
                            if (json != null && json.toString().contains("correo_electronico") || json == null || !json.toString().contains("nombre_user")) {

                            }
                            break;
                        }
                    }
                }

            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/json; charset=utf-8");
                headers.put("Accept", "application/json");
                headers.put("Content-Type", "application/json");
                String creds = String.format("%s:%s",getResources().getString(R.string.username_api),getResources().getString(R.string.pass_api));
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
     * On estado 1 it reports the old and new names to the host through sendCall, draws the new
     * player in the slot (which also closes the dialog) and shows Salvado. estado 2 shows
     * ErrorAlGuardad and leaves the dialog open. mensaje is read too, so an answer without it
     * counts as a parse error and nothing is drawn.
     */
    private void procesarRespuestaActualizar(JSONObject response, String Imgname, int estadoJugador, String nombreMostrar, String urlImg,String nombreJugadorAborrar,String puntos,AlertDialog alert) {
        if(!isAdded()){
            return;
        }
        try {
            String estado = response.getString("estado");
            response.getString("mensaje");

            switch (estado){
                case "1":
                    sendCall(nombreJugadorAborrar,nombreMostrar);
                    ConmprobarImagenes(Imgname,estadoJugador,nombreMostrar,urlImg,URL_PLAYERS,puntos,alert);
                    Toast.makeText(getActivity(),getResources().getString(R.string.Salvado),Toast.LENGTH_LONG).show();
                    break;
                case "2":
                    Toast.makeText(getActivity(),getResources().getString(R.string.ErrorAlGuardad),Toast.LENGTH_LONG).show();
                    break;
            }

        }catch (JSONException e){
            e.printStackTrace();
        }
    }

    /**
     * Registers a player in an empty slot. The body is the same as in updatejugadorAlineacion,
     * except that the id goes under idjugador; the answer goes to RespueastaInsertarJugador.
     */
    private void InsertarJugadorAlineacion(final String NombrejugadorAborrar, final String idjugador, final String Imgname, final int estadoJugador, final String nombreMostrar, final String urlImg, final String puntos, final AlertDialog alert) throws JSONException {

        String REGISTER_URL = "https://fantasy-api.example/api/api.peopleapp.com/v1/alineacion/registro";
        JSONObject jobject = new JSONObject();
        jobject.put("idjugador",idjugador);
        jobject.put("user_id",userid);
        jobject.put("idliga",idliga);
        jobject.put("Imgname",Imgname);

        URL = "https://fantasy-api.example/api/api.peopleapp.com/v1/jugadores";

        VolleySingleton.getInstance(getActivity()).addToRequestQueue(new JsonObjectRequest(Request.Method.POST, REGISTER_URL, jobject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                RespueastaInsertarJugador(response,Imgname,estadoJugador,nombreMostrar,urlImg,NombrejugadorAborrar,puntos,alert);

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                NetworkResponse response = error.networkResponse;
                if(response != null && response.data != null) {
                    switch (response.statusCode) {
                        case 400: {
                            String json = new String(response.data);
                            json = trimMessage(json, "mensaje");
                            if (json != null && json.toString().contains("correo_electronico") || json == null || !json.toString().contains("nombre_user")) {

                            }
                            break;
                        }
                    }
                }

            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/json; charset=utf-8");
                headers.put("Accept", "application/json");
                headers.put("Content-Type", "application/json");
                String creds = String.format("%s:%s",getResources().getString(R.string.username_api),getResources().getString(R.string.pass_api));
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
     * Handles the answer the same way as procesarRespuestaActualizar, except that mensaje is not
     * read, so an answer carrying only estado is enough.
     */
    private void RespueastaInsertarJugador(JSONObject response, String Imgname, int estadoJugador, String nombreMostrar, String urlImg, String NombrejugadorAborrar,String puntos,AlertDialog alert) {
        if(!isAdded()){
            return;
        }
        try{
            String estado = response.getString("estado");
            switch (estado){
                case "1":
                    sendCall(NombrejugadorAborrar,nombreMostrar);
                    ConmprobarImagenes(Imgname,estadoJugador,nombreMostrar,urlImg,URL_PLAYERS,puntos,alert);
                    Toast.makeText(getActivity(),getResources().getString(R.string.Salvado),Toast.LENGTH_LONG).show();
                    break;
                case "2":
                    Toast.makeText(getActivity(),getResources().getString(R.string.ErrorAlGuardad),Toast.LENGTH_LONG).show();
                    break;
            }

        }catch (JSONException e){
            e.printStackTrace();
        }

    }


    /**
     * Draws a player into the frame for a slot key. It shows the filled container, sets the filled
     * background, loads the base address plus img, and sets the name, points and badge. It hides
     * the name label if the name is empty and stores img in the frame's path field. An unknown key
     * draws nothing, but a passed dialog is still closed.
     */
    public void ConmprobarImagenes(String Imgname, int estado, String nombre, String img, String URL, String puntos,AlertDialog alert) {
        switch (Imgname){
            case "PT":
                L_PT_added.setVisibility(View.VISIBLE);
                L_PT_add.setVisibility(View.GONE);
                L_PT.setBackgroundResource(R.drawable.background_alignment_added);
                // Only the relative path img is kept in pt_i, not the full address, so the reset
                // methods compare against the same relative value.
                PT.setImageUrl(URL + img, imageLoader);
                pt.setText(nombre);
                pt_pts.setText(puntos);
                pt_pts.setVisibility(View.VISIBLE);
                comprobarEstadoJugador(estado,pt_e);
                ComprobarTextview(pt);
                pt_i = img;
                break;
            case "LI":
                L_li_added.setVisibility(View.VISIBLE);
                L_li_add.setVisibility(View.GONE);
                L_li.setBackgroundResource(R.drawable.background_alignment_added);
                li.setText(nombre);
                comprobarEstadoJugador(estado,li_e);
                LI.setImageUrl(URL + img, imageLoader);
                li_i = img;
                ComprobarTextview(li);
                li_pts.setText(puntos);
                li_pts.setVisibility(View.VISIBLE);
                break;
            case "DFCI":
                L_dfci_added.setVisibility(View.VISIBLE);
                L_dfci_add.setVisibility(View.GONE);
                L_dfci.setBackgroundResource(R.drawable.background_alignment_added);
                comprobarEstadoJugador(estado,dfci_e);
                dfci.setText(nombre);
                DFCI.setImageUrl(URL + img, imageLoader);
                dfci_i = img;
                ComprobarTextview(dfci);
                dfci_pts.setText(puntos);
                dfci_pts.setVisibility(View.VISIBLE);
                break;
            case "DFC":
                L_dfc_added.setVisibility(View.VISIBLE);
                L_dfc_add.setVisibility(View.GONE);
                L_dfc.setBackgroundResource(R.drawable.background_alignment_added);
                comprobarEstadoJugador(estado,dfc_e);
                dfc.setText(nombre);
                DFC.setImageUrl(URL + img, imageLoader);
                dfc_i = img;
                ComprobarTextview(dfc);
                dfc_pts.setText(puntos);
                dfc_pts.setVisibility(View.VISIBLE);
                break;
            case "DFCD":
                L_dfcd_added.setVisibility(View.VISIBLE);
                L_dfcd_add.setVisibility(View.GONE);
                L_dfcd.setBackgroundResource(R.drawable.background_alignment_added);
                comprobarEstadoJugador(estado,dfcd_e);
                dfcd.setText(nombre);
                DFCD.setImageUrl(URL + img, imageLoader);
                dfcd_i = img;
                ComprobarTextview(dfcd);
                dfcd_pts.setText(puntos);
                dfcd_pts.setVisibility(View.VISIBLE);
                break;
            case "LD":
                L_ld_added.setVisibility(View.VISIBLE);
                L_ld_add.setVisibility(View.GONE);
                L_ld.setBackgroundResource(R.drawable.background_alignment_added);
                comprobarEstadoJugador(estado,ld_e);
                ld.setText(nombre);
                LD.setImageUrl(URL + img, imageLoader);
                ld_i = img;
                ComprobarTextview(ld);
                ld_pts.setText(puntos);
                ld_pts.setVisibility(View.VISIBLE);
                break;
            // Draws into the MCI frame, which 4-2-1-3 uses for its left MCD player.
            case "MCDI":
                L_mci_added.setVisibility(View.VISIBLE);
                L_mci_add.setVisibility(View.GONE);
                L_mci.setBackgroundResource(R.drawable.background_alignment_added);
                comprobarEstadoJugador(estado,mci_e);
                mci.setText(nombre);
                MCI.setImageUrl(URL + img, imageLoader);
                mci_i = img;
                ComprobarTextview(mci);
                mci_pts.setText(puntos);
                mci_pts.setVisibility(View.VISIBLE);
                break;
            // Draws into the DFC frame, which carries MCD players in 4-1-2-1-2 and 4-1-4-1.
            case "MCD":
                L_dfc_added.setVisibility(View.VISIBLE);
                L_dfc_add.setVisibility(View.GONE);
                L_dfc.setBackgroundResource(R.drawable.background_alignment_added);
                comprobarEstadoJugador(estado,dfc_e);
                dfc.setText(nombre);
                DFC.setImageUrl(URL + img, imageLoader);
                dfc_i = img;
                ComprobarTextview(dfc);
                dfc_pts.setText(puntos);
                dfc_pts.setVisibility(View.VISIBLE);
                break;
            // Draws into the MCder frame, which 4-2-1-3 uses for its right MCD player.
            case "MCDD":
                L_mcder_added.setVisibility(View.VISIBLE);
                L_mcder_add.setVisibility(View.GONE);
                L_mcder.setBackgroundResource(R.drawable.background_alignment_added);
                comprobarEstadoJugador(estado,mcder_e);
                mcder.setText(nombre);
                MCder.setImageUrl(URL + img, imageLoader);
                mcder_i = img;
                ComprobarTextview(mcder);
                mcder_pts.setText(puntos);
                mcder_pts.setVisibility(View.VISIBLE);
                break;
            case "MI":
                L_mi_added.setVisibility(View.VISIBLE);
                L_mi_add.setVisibility(View.GONE);
                L_mi.setBackgroundResource(R.drawable.background_alignment_added);
                comprobarEstadoJugador(estado,mi_e);
                mi.setText(nombre);
                MI.setImageUrl(URL + img, imageLoader);
                mi_i = img;
                ComprobarTextview(mi);
                mi_pts.setText(puntos);
                mi_pts.setVisibility(View.VISIBLE);
                break;
            case "MCI":
                L_mci_added.setVisibility(View.VISIBLE);
                L_mci_add.setVisibility(View.GONE);
                L_mci.setBackgroundResource(R.drawable.background_alignment_added);
                comprobarEstadoJugador(estado,mci_e);
                mci.setText(nombre);
                MCI.setImageUrl(URL + img, imageLoader);
                mci_i = img;
                ComprobarTextview(mci);
                mci_pts.setText(puntos);
                mci_pts.setVisibility(View.VISIBLE);
                break;
            case "MC":
                L_mc_added.setVisibility(View.VISIBLE);
                L_mc_add.setVisibility(View.GONE);
                L_mc.setBackgroundResource(R.drawable.background_alignment_added);
                comprobarEstadoJugador(estado,mc_e);
                mc.setText(nombre);
                MC.setImageUrl(URL + img, imageLoader);
                mc_i = img;
                ComprobarTextview(mc);
                mc_pts.setText(puntos);
                mc_pts.setVisibility(View.VISIBLE);
                break;
            case "MCder":
                L_mcder_added.setVisibility(View.VISIBLE);
                L_mcder_add.setVisibility(View.GONE);
                L_mcder.setBackgroundResource(R.drawable.background_alignment_added);
                comprobarEstadoJugador(estado,mcder_e);
                mcder.setText(nombre);
                MCder.setImageUrl(URL + img, imageLoader);
                mcder_i = img;
                ComprobarTextview(mcder);
                mcder_pts.setText(puntos);
                mcder_pts.setVisibility(View.VISIBLE);
                break;
            case "MD":
                L_md_added.setVisibility(View.VISIBLE);
                L_md_add.setVisibility(View.GONE);
                L_md.setBackgroundResource(R.drawable.background_alignment_added);
                comprobarEstadoJugador(estado,md_e);
                md.setText(nombre);
                MD.setImageUrl(URL + img, imageLoader);
                md_i = img;
                ComprobarTextview(md);
                md_pts.setText(puntos);
                md_pts.setVisibility(View.VISIBLE);
                break;
            // Draws into the DCI frame, which 3-4-2-1 uses for its left MCO player.
            case "MCOI":
                L_dci_added.setVisibility(View.VISIBLE);
                L_dci_add.setVisibility(View.GONE);
                L_dci.setBackgroundResource(R.drawable.background_alignment_added);
                comprobarEstadoJugador(estado,dci_e);
                dci.setText(nombre);
                DCI.setImageUrl(URL + img, imageLoader);
                dci_i = img;
                ComprobarTextview(dci);
                dci_pts.setText(puntos);
                dci_pts.setVisibility(View.VISIBLE);
                break;
            // Draws into the MC frame, which carries MCO players in 4-1-2-1-2, 4-4-1-1, 4-2-1-3
            // and 3-4-1-2.
            case "MCO":
                L_mc.setBackgroundResource(R.drawable.background_alignment_added);
                L_mc_added.setVisibility(View.VISIBLE);
                L_mc_add.setVisibility(View.GONE);
                comprobarEstadoJugador(estado,mc_e);
                mc.setText(nombre);
                MC.setImageUrl(URL + img, imageLoader);
                mc_i = img;
                ComprobarTextview(mc);
                mc_pts.setText(puntos);
                mc_pts.setVisibility(View.VISIBLE);
                break;
            // Draws into the DCD frame, which 3-4-2-1 uses for its right MCO player.
            case "MCOD":
                L_dcd_added.setVisibility(View.VISIBLE);
                L_dcd_add.setVisibility(View.GONE);
                L_dcd.setBackgroundResource(R.drawable.background_alignment_added);
                comprobarEstadoJugador(estado,dcd_e);
                dcd.setText(nombre);
                DCD.setImageUrl(URL + img, imageLoader);
                dcd_i = img;
                ComprobarTextview(dcd);
                dcd_pts.setText(puntos);
                dcd_pts.setVisibility(View.VISIBLE);
                break;
            case "EI":
                L_ei.setBackgroundResource(R.drawable.background_alignment_added);
                L_ei_added.setVisibility(View.VISIBLE);
                L_ei_add.setVisibility(View.GONE);
                comprobarEstadoJugador(estado,ei_e);
                ei.setText(nombre);
                EI.setImageUrl(URL + img, imageLoader);
                ei_i = img;
                ComprobarTextview(ei);
                ei_pts.setText(puntos);
                ei_pts.setVisibility(View.VISIBLE);
                break;
            case "DCI":
                L_dci.setBackgroundResource(R.drawable.background_alignment_added);
                L_dci_added.setVisibility(View.VISIBLE);
                L_dci_add.setVisibility(View.GONE);
                comprobarEstadoJugador(estado,dci_e);
                dci.setText(nombre);
                DCI.setImageUrl(URL + img, imageLoader);
                dci_i = img;
                dci_pts.setText(puntos);
                ComprobarTextview(dci);
                dci_pts.setVisibility(View.VISIBLE);
                break;
            case "DC":
                L_dc.setBackgroundResource(R.drawable.background_alignment_added);
                L_dc_added.setVisibility(View.VISIBLE);
                L_dc_add.setVisibility(View.GONE);
                comprobarEstadoJugador(estado,dc_e);
                dc.setText(nombre);
                DC.setImageUrl(URL + img, imageLoader);
                dc_i = img;
                ComprobarTextview(dc);
                dc_pts.setText(puntos);
                dc_pts.setVisibility(View.VISIBLE);
                break;
            case "DCD":
                L_dcd.setBackgroundResource(R.drawable.background_alignment_added);
                L_dcd_added.setVisibility(View.VISIBLE);
                L_dcd_add.setVisibility(View.GONE);
                comprobarEstadoJugador(estado,dcd_e);
                dcd.setText(nombre);
                DCD.setImageUrl(URL + img, imageLoader);
                dcd_i = img;
                ComprobarTextview(dcd);
                dcd_pts.setText(puntos);
                dcd_pts.setVisibility(View.VISIBLE);
                break;
            case "ED":
                L_exd_added.setVisibility(View.VISIBLE);
                L_exd_add.setVisibility(View.GONE);
                L_exd.setBackgroundResource(R.drawable.background_alignment_added);
                comprobarEstadoJugador(estado,ed_e);
                exd.setText(nombre);
                ED.setImageUrl(URL + img, imageLoader);
                exd_i = img;
                ComprobarTextview(exd);
                exd_pts.setText(puntos);
                exd_pts.setVisibility(View.VISIBLE);
                break;
        }
        // alert is null while the saved lineup is drawn, and is the slot dialog after a confirmed
        // insert or update.
        if(alert != null){
            alert.dismiss();
        }

    }

    /**
     * Maps a player status to the badge: 0 hides it, 1 shows the doubtful icon, and 2 and 3 both
     * show the injury icon. Any other value leaves the badge as it was.
     */
    private void comprobarEstadoJugador(int estado, CircleImageView imgEstado) {
        if(estado==1){
            imgEstado.setVisibility(View.VISIBLE);
            imgEstado.setImageResource(R.drawable.doubtful);
        }else if(estado==2){
            imgEstado.setVisibility(View.VISIBLE);
            imgEstado.setImageResource(R.drawable.injury);
        }else if (estado == 0){
            imgEstado.setVisibility(View.INVISIBLE);
        }else if (estado == 3){
            imgEstado.setVisibility(View.VISIBLE);
            imgEstado.setImageResource(R.drawable.injury);
        }
    }

    /**
     * Shows a label only when it has text, so a player saved without a name leaves no empty label.
     * The text must be set before this call.
     */
    private void ComprobarTextview(TextView textView) {
        if( textView.getText().length()!=0){
            textView.setVisibility(View.VISIBLE);
        }else{
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * Parses an error body as a JSON object and returns the string under key. A body that is not
     * JSON, or that lacks the key, prints the exception and returns null. Example: a body whose
     * mensaje field holds x returns x for the key mensaje.
     */
    public String trimMessage(String json, String key){
        String trimmedString= null;
        try{
            JSONObject obj = new JSONObject(json);
            trimmedString = obj.getString(key);
        } catch(JSONException e){
            e.printStackTrace();
            return null;
        }
        return trimmedString;
    }

    /**
     * Animates the bar from a worker thread until the pitch is shown or the fragment leaves its
     * host. Each step adds 1 to pStatus, posts it to the main thread through a Handler created
     * here on the main thread (the only thread allowed to change views), and sleeps 8
     * milliseconds. Reaching 100 wraps to 0, so one sweep takes about 100 steps, or 0.8 seconds
     * plus scheduling delay.
     */
    private void startProgressBar() {
        final Handler handler = new Handler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // isAdded is checked on each step, so the thread exits soon after the fragment is
                // detached.
                while (pStatus < 101 && isAdded()) {
                    pStatus += 1;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Reads pStatus when the runnable runs, not when it was posted, so it
                            // may show a later value, including 0 after a wrap or 101 at the end.
                            progressBar.setProgress(pStatus);
                        }
                    });
                    if (ScrollViewAlineacion.getVisibility() == View.VISIBLE){
                        pStatus = 101;
                    }
                    // Wrapping at 100 keeps the bar cycling for as long as the answer is awaited;
                    // a visible pitch has already set 101, which skips this and ends the loop.
                    if(pStatus == 100){
                        pStatus = 0;
                    }
                    // The 8 ms sleep sets the speed. An interrupt is only printed, and the loop
                    // goes on.
                    try {
                        Thread.sleep(8);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }


            }
        }).start();
    }

    /**
     * Passes the replaced and the new player names to the host's CallToChangeDivider. The cast
     * requires the host to be MiEquipoActivity; both callers run only after an isAdded check.
     */
    public void sendCall(String nameOne,String nameTwo){
        ((MiEquipoActivity) getActivity()).CallToChangeDivider(nameOne,nameTwo);
    }

}
