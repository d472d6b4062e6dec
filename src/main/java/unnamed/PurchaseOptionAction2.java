/*
 * Resends the login using the stored server id, username and password, with 2 as the second
 * argument.
 */
package unnamed;

import main.GameMidlet;

final class PurchaseOptionAction2 implements Action {
   PurchaseOptionAction2(ActionFactoryB factory) {
   }

   public final void execute() {
      NetworkClient.getInstance().sendLogin(GameMidlet.serverId, 2, GameMidlet.username, GameMidlet.password);
   }
}
