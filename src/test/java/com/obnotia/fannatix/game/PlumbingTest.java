/*
 * Robolectric tests of shared pieces: the public leagues adapter filled from the server, record
 * classes rebuilt from a Parcel the way Intent extras carry them, and the thousands grouping
 * applied to typed amounts.
 */
package com.obnotia.fannatix.game;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.google.gson.Gson;
import com.obnotia.fannatix.game.Adapter.AdapterLigasPublicas;
import com.obnotia.fannatix.game.classes.ClausesPlayersClass;
import com.obnotia.fannatix.game.classes.Comunity;
import com.obnotia.fannatix.game.classes.Liga;
import com.obnotia.fannatix.game.classes.User_has_liga;
import com.obnotia.fannatix.game.util.NumberTextWatcherForThousand;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class PlumbingTest extends StandinTest {
    @Test
    public void publicLeaguesAreListedFromTheServer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AdapterLigasPublicas adapter = new AdapterLigasPublicas(app, "1");
        // The adapter loads by itself for user "1", so the test waits until it holds the two
        // public leagues.
        waitUntil(() -> adapter.getCount() == 2);
        // A FrameLayout is given as the parent so the row inflates with layout params.
        View row = adapter.getView(0, null, new FrameLayout(app));
        assertEquals("Liga Abierta Norte", text(row, R.id.NombreLiga));
        assertEquals("100 millones y 0 jugadores", text(row, R.id.MetodoLiga_publicas));
        assertEquals("1", text(row, R.id.Usuarios));
        assertEquals("Creado 2026-08-15", text(row, R.id.FechaCreado));
        assertEquals("11", text(row, R.id.Idliga_ligaspublicas));
    }

    /** The object rebuilt from its parcel, as a screen given it in an Intent extra gets it. */
    static <T extends Parcelable> T throughAParcel(T object, Parcelable.Creator<?> creator) {
        Parcel parcel = Parcel.obtain();
        object.writeToParcel(parcel, 0);
        // Writing leaves the position at the end of the data, so it is rewound; reading from the
        // end would find nothing.
        parcel.setDataPosition(0);
        // The cast is unchecked, so a creator for another type is caught only where the caller
        // uses the result as T.
        @SuppressWarnings("unchecked") T rebuilt = (T) creator.createFromParcel(parcel);
        parcel.recycle();
        return rebuilt;
    }

    @Test
    public void recordsComeWholeThroughAParcel() {
        Liga liga = new Liga("1", "11", "Liga Abierta Norte", "100 millones", "1", "2026-08-15", "Sin cláusulas");
        liga.setUsernombre("ana");
        Liga ligaLeida = throughAParcel(liga, Liga.CREATOR);
        assertEquals("Sin cláusulas ana", ligaLeida.getLigaFormato() + " " + ligaLeida.getUsernombre());
        // Gson fills the record from JSON keys, including the capitalised "Mediapuntos"; the 6.5
        // read back is then compared exactly, with a delta of 0.
        ClausesPlayersClass jugador = new Gson().fromJson("{\"idjugador\":\"3\",\"clausula\":4350000,\"Mediapuntos\":6.5}", ClausesPlayersClass.class);
        assertEquals(6.5, throughAParcel(jugador, ClausesPlayersClass.CREATOR).getMediapuntos(), 0);
        Comunity equipo = throughAParcel(new Comunity("1", "10", "Liga de Amigos", "Los Ases", 2, 152, "/rm.png", 205100000, "4"), Comunity.CREATOR);
        assertEquals("Los Ases 152 4", equipo.getNombre_equipo() + " " + equipo.getPuntos() + " " + equipo.getIdequipo());
        assertEquals("5", throughAParcel(new User_has_liga("1", "Los Ases", 55, "/rm.png", "11", "5"), User_has_liga.CREATOR).getIdjornada());
    }

    @Test
    public void amountsAreGroupedWhileTypedAndStrippedForParsing() {
        EditText editText = new EditText(RuntimeEnvironment.getApplication());
        editText.addTextChangedListener(new NumberTextWatcherForThousand(editText));
        // The watcher reformats the text as it is set, adding a comma every three digits from the
        // right: 1234567 becomes 1,234,567.
        editText.setText("1234567");
        assertEquals("1,234,567", editText.getText().toString());
        // Stripping the commas must give back a string that Long.parseLong accepts.
        assertEquals(1234567L, Long.parseLong(NumberTextWatcherForThousand.deletecomaOfString(editText.getText().toString())));
        assertEquals("1234567", NumberTextWatcherForThousand.trimCommaOfString("1,234,567"));
    }
}
