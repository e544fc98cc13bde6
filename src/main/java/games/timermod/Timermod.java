package games.timermod;

import net.fabricmc.api.ModInitializer;

/**
 * Common entrypoint with no work; timer state, keys and HUD drawing live in TimermodClient.
 */
public class Timermod implements ModInitializer {
  
    @Override
    public void onInitialize() {
        // Der Timer läuft komplett clientseitig, daher bleibt das hier leer.
    }
}
