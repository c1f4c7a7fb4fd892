/*
 * Drives the matchday and match screens of ana's league 10 under Robolectric and checks what they
 * draw and start. abrirJornada opens JornadaActivity from the home tile and waits for two match
 * cells and three table rows; jornadaCinco steps back one matchday from there. abrirPartido starts
 * MatchActivity directly with the extras that seeTheMatchdayMatchesAndOpenOne shows the grid's tap
 * sends, and keeps the controller so a test can run the lifecycle to destroy. The rows, row and
 * tap helpers take any AdapterView, so the grid and the lists share them, and they see only
 * laid-out children.
 */
package com.obnotia.fannatix.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.obnotia.fannatix.game.Activities.JornadaActivity;
import com.obnotia.fannatix.game.Activities.MatchActivity;
import com.obnotia.fannatix.game.Activities.PerfilEquipoActivity;
import com.obnotia.fannatix.game.Activities.PerfilJugadorActivity;
import com.obnotia.fannatix.game.classes.Jugadores;
import com.obnotia.fannatix.game.classes.MatchesWeek;
import com.obnotia.fannatix.game.classes.Teams;
import com.obnotia.fannatix.game.classes.Usuario;
import com.obnotia.fannatix.game.fragmentMatches.FragmentStatsMatch;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.Set;

import standin.server.GameServer;

/** Ana (user 1) in league 10 (competition 1): matchday 6 is current, matchday 5 is played. */
public class MatchdayTest extends StandinTest {
    /**
     * Whichever screen the last helper started.
     */
    private Activity activity;
    /**
     * Set only by abrirPartido, for the test that destroys the match screen.
     */
    private ActivityController<MatchActivity> controller;

    /** Started from ana's home screen's Jornada tile; waits for matchday 6. */
    private void abrirJornada() {
        activity = Robolectric.buildActivity(JornadaActivity.class, homeTile("1", 1)).setup().get();
        waitUntil(() -> rows(R.id.gridView_partidos_jornada) == 2 && rows(R.id.listView_clasificacion_jornada) == 3);
    }

    /** Matchday 5, from the current one. */
    private void jornadaCinco() {
        abrirJornada();
        // The grid keeps two cells on either matchday, so the wait keys on the 3 home goals rather
        // than on the cell count.
        activity.findViewById(R.id.buttonJornadaAnterior).performClick();
        waitUntil(() -> rows(R.id.gridView_partidos_jornada) == 2 && text(row(R.id.gridView_partidos_jornada, 0), R.id.res_eq_loc).equals("3"));
    }

    /** Match 9 of matchday 5 (Deportivo Este 3, Atlético Norte 1), as the matchday's grid opens it. */
    private void abrirPartido() {
        // Built by hand with the same extras the grid's tap is checked to send for match 9.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MatchActivity.class);
        Usuario user = new Usuario();
        user.setIduser("1");
        user.setPrimeraliga("10");
        MatchesWeek partido = new MatchesWeek();
        partido.setIdpartido("9");
        partido.setIdequipolocal("3");
        partido.setIdequipoVisitante("1");
        partido.setIdWeekMatch("5");
        intent.putExtra("iduserjornada", user);
        intent.putExtra("idpartidoJornada", partido);
        // setup runs the screen up to resumed; the controller stays for pause, stop and destroy
        // later.
        controller = Robolectric.buildActivity(MatchActivity.class, intent).setup();
        activity = controller.get();
    }

    private int rows(int list) {
        return ((AdapterView) activity.findViewById(list)).getChildCount();
    }

    private View row(int list, int i) {
        return ((AdapterView) activity.findViewById(list)).getChildAt(i);
    }

    private void tap(int list, int i) {
        AdapterView lista = activity.findViewById(list);
        // Position and id are both i; the click reaches the item click listener as a touch would.
        lista.performItemClick(lista.getChildAt(i), i, i);
    }

    private static boolean shown(View row, int id) {
        // Only VISIBLE counts as shown; INVISIBLE and GONE both read false.
        return row.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void seeTheMatchdayMatchesAndOpenOne() {
        abrirJornada();
        assertEquals("Jornada 6", text(activity.getWindow().getDecorView(), R.id.textViewJornada));
        View partido = row(R.id.gridView_partidos_jornada, 0);
        assertEquals("Unión Oeste", text(partido, R.id.nombreequipoLocal));
        assertEquals("Jueves 18:30", text(partido, R.id.fecha_part_jornada));
        // The live match's cell drawn again (as the grid hands cells on) still blinks once a period;
        // drawn for the match not played yet, it keeps nothing of the live look
        AdapterView<?> partidos = activity.findViewById(R.id.gridView_partidos_jornada);
        View vivo = row(R.id.gridView_partidos_jornada, 1);
        // Binds cell 1 again into its own view, the convertView path the grid takes when it hands
        // cells on.
        partidos.getAdapter().getView(1, vivo, partidos);
        // Idling first runs the work posted by the bind before the visibility is sampled.
        shadowOf(Looper.getMainLooper()).idle();
        int antes = vivo.findViewById(R.id.image_direct).getVisibility();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
        // After 1.2 more seconds the live icon's visibility has flipped.
        assertNotEquals(antes, vivo.findViewById(R.id.image_direct).getVisibility());
        // A cell only measured (the grid draws each cell anew to measure it) blinks in no window
        View medida = partidos.getAdapter().getView(1, null, partidos);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!shown(medida, R.id.image_direct));
        // Binds match 0, not played yet, into the live cell's view; 2.5 seconds gives any leftover
        // blink time to show.
        partidos.getAdapter().getView(0, vivo, partidos);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertTrue(!shown(vivo, R.id.image_direct) && vivo.findViewById(R.id.linear_status_match).getBackground() == null);
        assertNotEquals(Color.WHITE, ((TextView) vivo.findViewById(R.id.fecha_part_jornada)).getCurrentTextColor());
        jornadaCinco();
        partido = row(R.id.gridView_partidos_jornada, 0);
        assertEquals("1", text(partido, R.id.res_eq_vis));
        assertEquals("Finalizado", text(partido, R.id.fecha_part_jornada));
        // Tapping the played match of matchday 5 starts MatchActivity.
        tap(R.id.gridView_partidos_jornada, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MatchActivity.class.getName(), next.getComponent().getClassName());
        Usuario user = next.getParcelableExtra("iduserjornada");
        MatchesWeek pj = next.getParcelableExtra("idpartidoJornada");
        // These values match the extras abrirPartido builds.
        assertEquals("1 10", user.getIduser() + " " + user.getPrimeraliga());
        assertEquals("9 3 1 5", pj.getIdpartido() + " " + pj.getIdequipolocal() + " " + pj.getIdequipoVisitante() + " " + pj.getIdWeekMatch());
    }

    @Test
    public void seeTheClassificationAndAManagersLineUpPoints() {
        jornadaCinco();
        // The table already has three rows from matchday 6, so the wait keys on matchday 5's
        // points text.
        waitUntil(() -> text(row(R.id.listView_clasificacion_jornada, 0), R.id.puntos_jorn_clas).equals("36 puntos"));
        assertEquals("Furia Roja", text(row(R.id.listView_clasificacion_jornada, 0), R.id.nomequip_jorn_clas));
        View panteras = row(R.id.listView_clasificacion_jornada, 1);
        // 36 points above 35: the top two rows are ordered by points.
        assertEquals("Las Panteras 35 puntos", text(panteras, R.id.nomequip_jorn_clas) + " " + text(panteras, R.id.puntos_jorn_clas));
        assertEquals("Los Ases", text(row(R.id.listView_clasificacion_jornada, 2), R.id.nomequip_jorn_clas));
        // Only my row is highlighted
        assertEquals(Color.WHITE, ((TextView) row(R.id.listView_clasificacion_jornada, 2).findViewById(R.id.nomequip_jorn_clas)).getCurrentTextColor());
        assertNotEquals(Color.WHITE, ((TextView) row(R.id.listView_clasificacion_jornada, 0).findViewById(R.id.nomequip_jorn_clas)).getCurrentTextColor());
        // Tapping Las Panteras opens a dialog with their line-up, whose eight entries load after
        // it opens.
        tap(R.id.listView_clasificacion_jornada, 1);
        ListView alineacion = ShadowAlertDialog.getLatestAlertDialog().getListView();
        waitUntil(() -> alineacion.getAdapter().getCount() == 8);
        // A null convertView builds a fresh row for Nuñez at position 7.
        View nunez = alineacion.getAdapter().getView(7, null, alineacion);
        assertEquals("Carlos Nuñez 4 puntos", text(nunez, R.id.nombre_jugadores_alin) + " " + text(nunez, R.id.puntos_jugadores_alin));
        assertTrue(shown(nunez, R.id.imguloc) && shown(nunez, R.id.imgsiloc) && !shown(nunez, R.id.imgdloc));
        assertTrue(shown(alineacion.getAdapter().getView(1, null, alineacion), R.id.imgonloc));
        // The row drawn again for a player with no goal or assist (as the dialog's list reuses rows)
        View reusada = alineacion.getAdapter().getView(0, nunez, alineacion);
        assertTrue(!shown(reusada, R.id.imguloc) && !shown(reusada, R.id.imgsiloc));
        // The row of Gonzalo Gil (came on, two assists) drawn again for Nuñez (one) and for Gabri Ruiz (went off)
        assertTrue(!shown(reused(alineacion, 5, 7), R.id.imgoloc) && !shown(reused(alineacion, 5, 4), R.id.imgdoloc));
    }

    @Test
    public void seeAMatch() {
        abrirPartido();
        View v = activity.getWindow().getDecorView();
        // The match status, all 16 visitor rows and the stats scroll are awaited together as they
        // arrive separately.
        waitUntil(() -> text(v, R.id.textViewEstadoPartido).equals("Finalizado") && rows(R.id.list_eqvisitante_partido) == 16
                && shown(v, R.id.ScrollStats));
        assertEquals("Jornada 5", text(v, R.id.toolbar_title));
        assertEquals("Deportivo Este 3 1 Atlético Norte", text(v, R.id.textViewNameTeamLocal) + " " + text(v, R.id.res_eq_loc)
                + " " + text(v, R.id.res_eq_vis) + " " + text(v, R.id.textViewNameTeamVis));
        // Position 8 of the home list is César Serrano, player 45 in the profile check below.
        View serrano = row(R.id.list_eqlocal_partido, 8);
        assertEquals("César Serrano 10", text(serrano, R.id.nombre_jugadorlocal_partido) + " " + text(serrano, R.id.puntos_jugadorlocal_partido));
        assertTrue(shown(serrano, R.id.imgdloc) && !shown(serrano, R.id.imgtloc));
        assertTrue(shown(row(R.id.list_eqvisitante_partido, 11), R.id.Linear_separatorSusti));
        assertTrue(shown(row(R.id.list_eqvisitante_partido, 14), R.id.imgdoloc));
        // Rows drawn into the row views of others: Nuñez (a goal, an assist) into Serrano's (two goals) and
        // Gonzalo Gil's (came on, two assists), Gabri Ruiz (went off) into Gonzalo Gil's
        AdapterView<?> local = activity.findViewById(R.id.list_eqlocal_partido);
        assertTrue(!shown(reused(local, 8, 9), R.id.imgdloc) && !shown(reused(local, 13, 9), R.id.imgoloc)
                && !shown(reused(local, 13, 6), R.id.imgdoloc));
        assertEquals("53% 47%", text(v, R.id.textViewstatleft) + " " + text(v, R.id.textViewstatright));
        // Widths exist only after layout; 53 against 47 makes the left bar the wider one.
        assertTrue(v.findViewById(R.id.LinearStatProgressleft).getWidth() > v.findViewById(R.id.LinearStatProgressright).getWidth());

        tap(R.id.list_eqlocal_partido, 8);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PerfilJugadorActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("45", ((Jugadores) next.getParcelableExtra("idjugadorperfil")).getIdjugador());
        // tieneliga carries the primeraliga "10" set in abrirPartido.
        assertEquals("10", ((Usuario) next.getParcelableExtra("userligaparsed")).getTieneliga());
        v.findViewById(R.id.img_eqvis_jornada).performClick();
        next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PerfilEquipoActivity.class.getName(), next.getComponent().getClassName());
        // The visitor crest opens team 1, the idequipoVisitante given to the screen.
        assertEquals("1", ((Teams) next.getParcelableExtra("userligaparsed")).getIdequipo());
    }

    /** A match without statistics says so; leaving it then ends the statistics' loading loop. */
    @Test
    public void leavingAMatchWithoutStatisticsEndsTheirLoadingLoop() {
        // With match 9's statistics deleted, the stats page shows LinearNoStats instead of
        // ScrollStats.
        GameServer.db.delete("estadisticas_partido", "idpartido", "9");
        // The thread set is taken before the screen exists and handed to loopsEnd after destroy.
        Set<Thread> before = loops(FragmentStatsMatch.class);
        abrirPartido();
        View v = activity.getWindow().getDecorView();
        waitUntil(() -> shown(v, R.id.LinearNoStats) && rows(R.id.list_eqvisitante_partido) == 16 && rows(R.id.list_comentarios_partido) == 2);
        // Runs the whole path leaving the screen takes, not destroy alone.
        controller.pause().stop().destroy();
        loopsEnd(FragmentStatsMatch.class, before);
    }

    @Test
    public void readTheMatchCommentsFetchedOnce() throws Exception {
        abrirPartido();
        waitUntil(() -> rows(R.id.list_comentarios_partido) == 2);
        View marta = row(R.id.list_comentarios_partido, 0);
        assertEquals("marta: ¡Qué partidazo del Deportivo! ⚽", text(marta, R.id.nombreuser_comentario_partido) + ": "
                + text(marta, R.id.coment_comentario_partido));
        assertEquals("ana", text(row(R.id.list_comentarios_partido, 1), R.id.nombreuser_comentario_partido));
        // The sleep and idle give the screen time for any repeated fetch, which would add a second
        // log line.
        Thread.sleep(300);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(1, GameServer.log.stream().filter(l -> l.contains("obtenercomentariospartidos")).count());
    }
}
