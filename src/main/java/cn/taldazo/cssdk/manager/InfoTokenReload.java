/*
 * After a token is obtained, calls getInfo again, which checks the stored token before posting to
 * info/get.
 */
package cn.taldazo.cssdk.manager;

class InfoTokenReload implements TokenCallback {
    final InfoManager owner;

    InfoTokenReload(InfoManager owner) {
        this.owner = owner;
    }

    @Override
    public void onTokenSuccess() {
        owner.getInfo();
    }
}
