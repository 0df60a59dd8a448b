package app.presentation.coroutines

import app.presentation.model.ItemResult
import com.valtenix.lessonsinlife.presentation.viewmodel.MainViewModel

/**
 * Uma rotina para recuperar todos os temas disponíveis, cada um com o texto de uma citação,
 * ordenados pelo nome do tema.
 *
 * @property viewModel Um ViewModel contendo os repositórios de temas e de citações e o LiveData dos
 * itens exibidos.
 */
class MainFetchCoroutine(
        private val viewModel: MainViewModel) {

    /**
     * Makes one quote lookup per item, so N items cost N + 1 repository calls.
     */
    suspend operator fun invoke() {
        viewModel.repository.fetchItems().let {
            val itemNamePair = mutableListOf<ItemResult>()
            it.forEach { item ->
                viewModel.quoteRepository.fetchQuote(item.id).let { quote ->
                    itemNamePair.add(
                        ItemResult(
                            item,
                            quote.text
                        )
                    )
                }
            }
            // Sorted by item name with natural String order, so uppercase names come before
            // lowercase ones.
            viewModel.liveData.value = itemNamePair.sortedWith(ItemComparator())
        }
    }

    /**
     * Only for ItemResult: both arguments are cast, so any other type throws ClassCastException.
     */
    class ItemComparator<T> : Comparator<T> {
        override fun compare(o1: T, o2: T): Int
                = compareValues((o1 as ItemResult).item.name, (o2 as ItemResult).item.name)
    }
}
