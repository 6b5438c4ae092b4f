/*
 * Wraps a LoginScreen as a Callback whose run performs LoginScreen.login and passes on any
 * exception.
 */
package com.mobile;

import unnamed.Callback;

final class LoginCallback implements Callback
{
    private final LoginScreen screen;

    LoginCallback(LoginScreen screen)
    {
        this.screen = screen;
    }

    public void run()
        throws Exception
    {
        LoginScreen.login(screen);
    }
}
