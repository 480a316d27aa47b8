package app.render;

import app.io.SurfaceBase;

//
// This is a base rendering implementation.
//
public final class BaseSurface extends SurfaceBase
{
}
