/*
 * Checks the Estadisticas dashboard and the full list of unavailable players, as user 1 of league
 * 10 sees them. dashboard opens the screen from home tile 4 and waits until each of its six lists
 * has its expected row count. opensProfile taps a row and checks the PerfilJugadorActivity Intent
 * it starts. grouped flattens the unavailable list into one string, so club headers, names and
 * reasons are compared in a single assertion. Some tests change GameServer's data before opening a
 * screen, and the base class resets that data before each test. loops and loopsEnd check that a
 * screen's background loop threads finish.
 */
package com.obnotia.fannatix.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.obnotia.fannatix.game.Activities.EstadoJugadoresActivity;
import com.obnotia.fannatix.game.Activities.Estadisticas;
import com.obnotia.fannatix.game.Activities.PerfilJugadorActivity;
import com.obnotia.fannatix.game.classes.Jugadores;
import com.obnotia.fannatix.game.classes.Liga;
import com.obnotia.fannatix.game.classes.Usuario;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.Set;

import standin.server.Db;
import standin.server.GameServer;

/** The statistics of competition 1 as ana (user 1) of league 10 sees them. */
public class StatsTest extends StandinTest {
    /** Started from ana's home screen's Estadísticas tile; waits for the six lists. */
    private static Estadisticas dashboard() {
        Estadisticas activity = Robolectric.buildActivity(Estadisticas.class, homeTile("1", 4)).setup().get();
        int[] lists = {R.id.lv_subidas_valor_stats, R.id.lv_bajadas_valor_stats, R.id.lv_clausulasAltas_valor_stats,
            R.id.lv_clausulasBajas_valor_stats, R.id.lv_estadolesionadosJugadores, R.id.lv_mediaMejoresJugadores};
        // The expected counts follow the order of lists: 3 rises, 2 falls, then 5 rows in each of
        // the other four lists.
        int[] rows = {3, 2, 5, 5, 5, 5};
        waitUntil(() -> {
            for (int i = 0; i < lists.length; i++) {
                // getChildCount counts rows already laid out, so this waits for both the data and
                // its drawing.
                if (((ListView) activity.findViewById(lists[i])).getChildCount() != rows[i]) {
                    return false;
                }
            }
            return true;
        });
        return activity;
    }

    /** Taps the row and checks the player's profile is opened for him in league 10. */
    private static void opensProfile(Activity activity, ListView list, int position, String idjugador) {
        // The row view is passed so the click reaches the item listener as a real tap would.
        list.performItemClick(list.getChildAt(position), position, position);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PerfilJugadorActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(idjugador, ((Jugadores) next.getParcelableExtra("idjugadorperfil")).getIdjugador());
        Usuario user = next.getParcelableExtra("userligaparsed");
        // Joining the id and tieneliga into "1 10" checks in one assertion that the profile opens
        // for user 1 in league 10.
        assertEquals("1 10", user.getIduser() + " " + user.getTieneliga());
    }

    @Test
    public void dashboardShowsTheLeagueStatistics() {
        Estadisticas activity = dashboard();
        View rise = ((ListView) activity.findViewById(R.id.lv_subidas_valor_stats)).getChildAt(0);
        View fall = ((ListView) activity.findViewById(R.id.lv_bajadas_valor_stats)).getChildAt(0);
        // Each rise row is read as its name, its current value and its difference, joined by
        // spaces.
        assertEquals("Zaid Sanz 26,700,000 600,000", text(rise, R.id.nombrejug_subidasybajadas) + " "
                + text(rise, R.id.valoractualjugador_bajassubidas) + " " + text(rise, R.id.dif_subidasybajadas));
        // Falls are drawn in red.
        assertEquals(Color.RED, ((TextView) fall.findViewById(R.id.dif_subidasybajadas)).getCurrentTextColor());
        assertEquals("Bruno López 400,000", text(fall, R.id.nombrejug_subidasybajadas) + " " + text(fall, R.id.dif_subidasybajadas));
        View clause = ((ListView) activity.findViewById(R.id.lv_clausulasBajas_valor_stats)).getChildAt(0);
        assertEquals("Víctor Martín 4,350,000", text(clause, R.id.nombrejug_subidasybajadas) + " " + text(clause, R.id.valoractualjugador_bajassubidas));
        ListView injured = activity.findViewById(R.id.lv_estadolesionadosJugadores);
        assertEquals("10/01/2027", text(injured.getChildAt(0), R.id.fecha_estadolesionadosJugadores));
        // A row with no return date shows "por determinar" in place of a date.
        assertEquals("por determinar", text(injured.getChildAt(3), R.id.fecha_estadolesionadosJugadores));
        View best = ((ListView) activity.findViewById(R.id.lv_mediaMejoresJugadores)).getChildAt(0);
        assertEquals("César Serrano 9.6", text(best, R.id.nombrejug_subidasybajadas) + " " + text(best, R.id.valoractualjugador_bajassubidas));
        // The second injured row opens player 31.
        opensProfile(activity, injured, 1, "31");
    }

    @Test
    public void everyUnavailablePlayerUnderHisClub() {
        Estadisticas dashboard = dashboard();
        dashboard.findViewById(R.id.button_ir_TodosLesionados).performClick();
        Intent intent = shadowOf(dashboard).getNextStartedActivity();
        EstadoJugadoresActivity activity = Robolectric.buildActivity(EstadoJugadoresActivity.class, intent).setup().get();
        ListView list = activity.findViewById(R.id.listView_estadojugadores);
        // The seven rows hold seven players; four of them also carry their club's header.
        waitUntil(() -> list.getChildCount() == 7);
        assertEquals("Atlético Norte: Javi Ruiz (10/01/2027) Real Sur: Adrián Ortega (Duda para este partido) "
                + "Deportivo Este: Javi Moreno (Expulsado con roja directa) Unión Oeste: Fede Suárez (por determinar) "
                + "Toni Romero (Sancionado por acumulación de cinco tarjetas) Iker Navarro (Con su selección nacional) "
                + "Sergio Domínguez (Sin autorización de la plataforma) ", grouped(list));
        // The last row, index 6, opens player 62.
        opensProfile(activity, list, 6, "62");
    }

    /**
     * NATIVE graphics mode lays text out with real fonts, so getLineCount gives real line counts.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aLongReasonLeavesThePlayersNameReadable() {
        Estadisticas dashboard = dashboard();
        dashboard.findViewById(R.id.button_ir_TodosLesionados).performClick();
        Intent intent = shadowOf(dashboard).getNextStartedActivity();
        ListView list = Robolectric.buildActivity(EstadoJugadoresActivity.class, intent).setup().get().findViewById(R.id.listView_estadojugadores);
        waitUntil(() -> list.getChildCount() == 7);
        // Row 4 is the player with the long card-suspension reason.
        View toni = list.getChildAt(4);
        TextView nombre = toni.findViewById(R.id.nombrejug_subidasybajadas), motivo = toni.findViewById(R.id.fecha_duracion_lesion);
        assertEquals("Toni Romero", nombre.getText().toString());
        // The name keeps at most two lines, and the reason wraps into at most three.
        assertTrue(nombre.getLineCount() <= 2 && motivo.getLineCount() <= 3);
    }

    /** The rows as shown: each player with his reason or return date, after his club's header when shown. */
    private static String grouped(ListView list) {
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // The header is visible only on the first row of each club.
            if (row.findViewById(R.id.Linear_cabecera).getVisibility() == View.VISIBLE) {
                shown.append(text(row, R.id.nombreEquipo)).append(": ");
            }
            shown.append(text(row, R.id.nombrejug_subidasybajadas)).append(" (").append(text(row, R.id.fecha_duracion_lesion)).append(") ");
        }
        return shown.toString();
    }

    /** The loading loop ends once the list shows. */
    @Test
    public void theFullListsLoadingLoopEndsOnceTheListShows() {
        // Loop threads already running from earlier tests are recorded, so only this screen's new
        // ones must end.
        Set<Thread> before = loops(EstadoJugadoresActivity.class);
        ListView list = unavailable().findViewById(R.id.listView_estadojugadores);
        waitUntil(() -> list.getChildCount() == 7);
        loopsEnd(EstadoJugadoresActivity.class, before);
    }

    /** League 10 moved to competition 2, which has no clubs: every list is empty, and the page shows once they have come. */
    @Test
    public void aCompetitionWithoutPlayersShowsItsEmptyStatistics() {
        // Pointing league 10 at competition 2 through ligas_idligas leaves every statistics list
        // with nothing to show.
        GameServer.db.one("ligas", "idliga", "10").put("ligas_idligas", "2");
        Set<Thread> before = loops(Estadisticas.class);
        Estadisticas activity = Robolectric.buildActivity(Estadisticas.class, homeTile("1", 4)).setup().get();
        waitUntil(() -> activity.findViewById(R.id.ScrollViewStatics).getVisibility() == View.VISIBLE);
        // The page shows while the block of lists stays hidden, since all the lists came back
        // empty.
        assertEquals(View.GONE, activity.findViewById(R.id.LinearStatics).getVisibility());
        loopsEnd(Estadisticas.class, before);
    }

    /** The full list of competition 1's unavailable players, started as the dashboard's button starts it. */
    private static EstadoJugadoresActivity unavailable() {
        // The intent is built as the dashboard's button builds it: a Liga with id 10 and tipoliga
        // 1, plus an empty Usuario.
        Liga liga = new Liga();
        liga.setIdliga("10");
        liga.setTipoliga("1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EstadoJugadoresActivity.class)
                .putExtra("userligaparsedLiga", liga).putExtra("userligaparsed", new Usuario());
        return Robolectric.buildActivity(EstadoJugadoresActivity.class, intent).setup().get();
    }

    /** The header is decided against the row before, also when every row is of one club (first and last alike). */
    @Test
    public void oneClubShowsItsHeaderOnce() {
        for (String id : new String[]{"15", "31", "47"}) {
            // Players 15, 31 and 47 get estado and disponible set to "0", which leaves only the
            // four rows of one club.
            GameServer.db.one("jugadores", "idjugador", id).putAll(Db.row("estado", "0", "disponible", "0"));
        }
        ListView list = unavailable().findViewById(R.id.listView_estadojugadores);
        // Only the four remaining players are listed.
        waitUntil(() -> list.getChildCount() == 4);
        // The header appears once, on the first row, even though the first and last rows both
        // belong to that club.
        assertEquals("Unión Oeste: Fede Suárez (por determinar) Toni Romero (Sancionado por acumulación de cinco tarjetas) "
                + "Iker Navarro (Con su selección nacional) Sergio Domínguez (Sin autorización de la plataforma) ", grouped(list));
    }
}
