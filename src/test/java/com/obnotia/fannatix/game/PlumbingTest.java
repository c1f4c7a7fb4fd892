package com.obnotia.fannatix.game;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.obnotia.fannatix.game.Adapter.AdapterLigasPublicas;
import com.obnotia.fannatix.game.util.NumberTextWatcherForThousand;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class PlumbingTest extends StandinTest {
    @Test
    public void publicLeaguesAreListedFromTheServer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AdapterLigasPublicas adapter = new AdapterLigasPublicas(app, "1");
        waitUntil(() -> adapter.getCount() == 2);
        View row = adapter.getView(0, null, new FrameLayout(app));
        assertEquals("Liga Abierta Norte", text(row, R.id.NombreLiga));
        assertEquals("100 millones y 0 jugadores", text(row, R.id.MetodoLiga_publicas));
        assertEquals("1", text(row, R.id.Usuarios));
        assertEquals("Creado 2026-08-15", text(row, R.id.FechaCreado));
        assertEquals("11", text(row, R.id.Idliga_ligaspublicas));
    }

    @Test
    public void amountsAreGroupedWhileTypedAndStrippedForParsing() {
        EditText editText = new EditText(RuntimeEnvironment.getApplication());
        editText.addTextChangedListener(new NumberTextWatcherForThousand(editText));
        editText.setText("1234567");
        assertEquals("1,234,567", editText.getText().toString());
        assertEquals(1234567L, Long.parseLong(NumberTextWatcherForThousand.deletecomaOfString(editText.getText().toString())));
        assertEquals("1234567", NumberTextWatcherForThousand.trimCommaOfString("1,234,567"));
    }
}
