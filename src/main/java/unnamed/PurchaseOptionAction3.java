/*
 * Resends the login using the stored server id, username and password, with 3 as the second
 * argument.
 */
package unnamed;

import main.GameMidlet;

final class PurchaseOptionAction3 implements Action {
   PurchaseOptionAction3(ActionFactoryB factory) {
   }

   public final void execute() {
      NetworkClient.getInstance().sendLogin(GameMidlet.serverId, 3, GameMidlet.username, GameMidlet.password);
   }
}
