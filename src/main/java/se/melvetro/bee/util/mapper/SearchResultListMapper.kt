package se.melvetro.bee.util.mapper

import se.melvetro.bee.util.mapping.SearchResultMapper

/**
 * The name the nearby-connectors screen calls the search result mapper by.
 */
typealias SearchResultListMapper = SearchResultMapper
