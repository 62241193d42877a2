// Stands in for the transbyte stats SDK class of this name: a config bean parsed by fastjson.
package com.transbyte.stats.common;

public class FilterEventsConfig {
}
