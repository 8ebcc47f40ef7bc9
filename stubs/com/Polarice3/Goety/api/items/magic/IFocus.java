// Stand-in for Goety's IFocus: marks focus items.
package com.Polarice3.Goety.api.items.magic;

public interface IFocus {
}
