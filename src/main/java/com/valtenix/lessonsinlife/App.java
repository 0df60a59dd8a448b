package com.valtenix.lessonsinlife;

import app.di.InjectingApplication;

/**
 * The application: holds the app-wide component that injects every screen.
 */
public class App extends InjectingApplication {
}
